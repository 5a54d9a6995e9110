/*
 * Holds fixed integer ids for the pad sound samples, grouped by the track prefixes selcouth, home,
 * dreams and idontmind. Together the 116 constants take every value from 2131623936 to 2131624051
 * exactly once, with no gaps or repeats. Within that span the values follow the alphabetical order
 * of the constant names, not the order in which they are declared, so the position of a line says
 * nothing about its value.
 */
package com.dj.pad.music.pushpad.electro.house;

/**
 * Constants.
 *
 */



public final class AppResources {

    /**
     * SoundPools resources.
     *
     */
    public static final class SoundResources {

        /**
         * The selcouth block spans 2131624025 to 2131624051; its three bass_buss variants hold the
         * consecutive values 2131624028 to 2131624030.
         */
        public static final int kloosless_selcouth_original_mix_bass_buss__5_6 = 2131624028;
        public static final int kloosless_selcouth_original_mix_bass_buss__5_6_1 = 2131624029;
        public static final int kloosless_selcouth_original_mix_bass_buss__5_6_2 = 2131624030;

        /**
         * choir_2 and its variants _1 to _3 take 2131624031 to 2131624034, directly after the last
         * bass_buss value.
         */
        public static final int kloosless_selcouth_original_mix_choir_2 = 2131624031;
        public static final int kloosless_selcouth_original_mix_choir_2_1 = 2131624032;
        public static final int kloosless_selcouth_original_mix_choir_2_2 = 2131624033;
        public static final int kloosless_selcouth_original_mix_choir_2_3 = 2131624034;

        /**
         * The choir_buss series starts at suffix _1 with no unsuffixed entry, unlike choir_2, and
         * runs from 2131624035 to 2131624038.
         */
        public static final int kloosless_selcouth_original_mix_choir_buss_1_1 = 2131624035;
        public static final int kloosless_selcouth_original_mix_choir_buss_1_2 = 2131624036;
        public static final int kloosless_selcouth_original_mix_choir_buss_1_3 = 2131624037;
        public static final int kloosless_selcouth_original_mix_choir_buss_1_4 = 2131624038;

        /**
         * Snare, kick and both melody_main values run 2131624039 to 2131624042, and melody_other
         * follows at 2131624043.
         */
        public static final int kloosless_selcouth_original_mix_huge_snare = 2131624039;
        public static final int kloosless_selcouth_original_mix_kick = 2131624040;
        public static final int kloosless_selcouth_original_mix_melody_main = 2131624041;
        public static final int kloosless_selcouth_original_mix_melody_main_1 = 2131624042;

        public static final int kloosless_selcouth_original_mix_melody_other = 2131624043;

        /**
         * The four orca values run 2131624044 to 2131624047.
         */
        public static final int kloosless_selcouth_original_mix_orca_1 = 2131624044;
        public static final int kloosless_selcouth_original_mix_orca_2 = 2131624045;
        public static final int kloosless_selcouth_original_mix_orca_3 = 2131624046;
        public static final int kloosless_selcouth_original_mix_orca_4 = 2131624047;
        /**
         * Declaration order and value order differ here. shaker is 2131624050, while the tubular
         * bell and reverse elements declared after it hold 2131624048 and 2131624049. 909_kick,
         * fx2 and fx3 take the lowest selcouth values, 2131624025 to 2131624027, because their
         * names sort before original_mix.
         */
        public static final int kloosless_selcouth_shaker = 2131624050;
        public static final int kloosless_selcouth_percussion_tubular_bell_002 = 2131624048;
        public static final int kloosless_selcouth_reverse_elements = 2131624049;
        public static final int kloosless_selcouth_stomp = 2131624051;
        public static final int kloosless_selcouth_909_kick = 2131624025;
        public static final int kloosless_selcouth_fx2 = 2131624026;
        public static final int kloosless_selcouth_fx3 = 2131624027;

        /**
         * The home block spans 2131623982 to 2131624003 with 22 values. riser is declared first
         * but has the highest value, and 808_kick, declared last, has the lowest, since digits
         * sort before letters.
         */
        public static final int kloosless_home_riser = 2131624003;
        /**
         * piano, piano_1 and piano_2 are consecutive from 2131624000, right after oh_4 at
         * 2131623999.
         */
        public static final int kloosless_home_piano = 2131624000;
        public static final int kloosless_home_piano_1 = 2131624001;
        public static final int kloosless_home_piano_2 = 2131624002;
        public static final int kloosless_home_brush_new_snare = 2131623983;
        public static final int kloosless_home_clap_snare = 2131623984;
        public static final int kloosless_home_guitar_1 = 2131623985;
        public static final int kloosless_home_guitar_2 = 2131623986;
        public static final int kloosless_home_guitar_3 = 2131623987;
        public static final int kloosless_home_hihat_closed = 2131623988;
        public static final int kloosless_home_low_pass_clap = 2131623989;
        public static final int kloosless_home_main_kick = 2131623990;
        public static final int kloosless_home_main_vocals = 2131623991;
        /**
         * The three vocal parts follow main_vocals directly, holding 2131623992 to 2131623994.
         */
        public static final int kloosless_home_main_vocals_part1 = 2131623992;
        public static final int kloosless_home_main_vocals_part2 = 2131623993;
        public static final int kloosless_home_main_vocals_part3 = 2131623994;
        public static final int kloosless_home_new_school_snare = 2131623995;
        public static final int kloosless_home_oh_1 = 2131623996;
        public static final int kloosless_home_oh_2 = 2131623997;
        public static final int kloosless_home_oh_3 = 2131623998;
        public static final int kloosless_home_oh_4 = 2131623999;
        public static final int kloosless_home_808_kick = 2131623982;

        /**
         * The dreams block holds the lowest values, 2131623936 to 2131623981, across 46 constants;
         * noise_blast is declared first, but its value 2131623949 sits between legendary_pluck_3
         * and open_hat.
         */
        public static final int kloosless_dreams_noise_blast = 2131623949;
        public static final int kloosless_dreams_legendary_pluck = 2131623945;
        public static final int kloosless_dreams_legendary_pluck_1 = 2131623946;
        public static final int kloosless_dreams_legendary_pluck_2 = 2131623947;
        public static final int kloosless_dreams_legendary_pluck_3 = 2131623948;
        /**
         * vocals_chop_1 and its five variants take six consecutive values, 2131623968 to
         * 2131623973; the seven vocals_dry values follow at 2131623974 to 2131623980.
         */
        public static final int kloosless_dreams_vocals_chop_1 = 2131623968;
        public static final int kloosless_dreams_vocals_chop_1_1 = 2131623969;
        public static final int kloosless_dreams_vocals_chop_1_2 = 2131623970;
        public static final int kloosless_dreams_vocals_chop_1_3 = 2131623971;
        public static final int kloosless_dreams_vocals_chop_1_4 = 2131623972;
        public static final int kloosless_dreams_vocals_chop_1_5 = 2131623973;
        public static final int kloosless_dreams_claps = 2131623937;
        public static final int kloosless_dreams_kick_drum_024_vybe = 2131623944;
        public static final int kloosless_dreams_open_hat = 2131623950;
        public static final int kloosless_dreams_closed_hat = 2131623938;
        public static final int kloosless_dreams_vocals_dry = 2131623974;
        public static final int kloosless_dreams_vocals_dry_2 = 2131623975;
        public static final int kloosless_dreams_vocals_dry_3 = 2131623976;
        public static final int kloosless_dreams_vocals_dry_4 = 2131623977;
        public static final int kloosless_dreams_vocals_dry_5 = 2131623978;
        public static final int kloosless_dreams_vocals_dry_6 = 2131623979;
        public static final int kloosless_dreams_vocals_dry_7 = 2131623980;
        public static final int kloosless_dreams_snare = 2131623967;
        public static final int kloosless_dreams_fx = 2131623939;
        public static final int kloosless_dreams_wood = 2131623981;
        /**
         * pad_3_1 to pad_3_7 hold 2131623956 to 2131623962, yet they are declared before pad_2 and
         * pad_3, whose values 2131623951 to 2131623955 are lower.
         */
        public static final int kloosless_dreams_pad_3_1 = 2131623956;
        public static final int kloosless_dreams_pad_3_2 = 2131623957;
        public static final int kloosless_dreams_pad_3_3 = 2131623958;
        public static final int kloosless_dreams_pad_3_4 = 2131623959;
        public static final int kloosless_dreams_pad_3_5 = 2131623960;
        public static final int kloosless_dreams_pad_3_6 = 2131623961;
        public static final int kloosless_dreams_pad_3_7 = 2131623962;
        public static final int kloosless_dreams_pad_2 = 2131623951;
        public static final int kloosless_dreams_pad_2_1 = 2131623952;
        public static final int kloosless_dreams_pad_2_2 = 2131623953;
        public static final int kloosless_dreams_pad_2_3 = 2131623954;
        public static final int kloosless_dreams_pad_3 = 2131623955;
        public static final int kloosless_dreams_guitar_1 = 2131623940;
        public static final int kloosless_dreams_guitar_2 = 2131623941;
        public static final int kloosless_dreams_guitar_3 = 2131623942;
        public static final int kloosless_dreams_guitar_4 = 2131623943;
        public static final int kloosless_dreams_piano_1 = 2131623963;
        public static final int kloosless_dreams_piano_2 = 2131623964;
        public static final int kloosless_dreams_piano_3 = 2131623965;
        public static final int kloosless_dreams_piano_4 = 2131623966;
        public static final int kloosless_dreams_808_kick = 2131623936;

        /**
         * The idontmind block spans 2131624004 to 2131624024 with 21 values, between home and
         * selcouth. Its verse constants are declared out of order but hold verse_1 2131624022,
         * verse_2 2131624023 and verse_3 2131624024.
         */
        public static final int kloosless_idontmind_magic_clap = 2131624018;
        public static final int kloosless_idontmind_about_you_pad_2 = 2131624009;
        public static final int kloosless_idontmind_crunch = 2131624015;
        public static final int kloosless_idontmind_can = 2131624014;
        public static final int kloosless_idontmind_verse_3 = 2131624024;
        public static final int kloosless_idontmind_i_dont_mean_to = 2131624017;
        public static final int kloosless_idontmind_verse_1 = 2131624022;
        public static final int kloosless_idontmind_rhyt_mo = 2131624020;
        public static final int kloosless_idontmind_shhh = 2131624021;
        public static final int kloosless_idontmind_frog = 2131624016;
        public static final int kloosless_idontmind_pluck = 2131624019;
        public static final int kloosless_idontmind_verse_2 = 2131624023;
        public static final int kloosless_idontmind_about_you_pad_1 = 2131624007;

        // Looped variants of the "about_you_pad" sounds
        public static final int kloosless_idontmind_about_you_pad_1_loop = 2131624008;
        /**
         * A loop variant is not always next to its base sound. pad_1_loop is 2131624008, right
         * after pad_1, but pad_2_loop is 2131624012, after pad_2_2 and pad_2_2_loop, because _2_2
         * sorts before _2_loop.
         */
        public static final int kloosless_idontmind_about_you_pad_2_2 = 2131624010;
        public static final int kloosless_idontmind_about_you_pad_2_2_loop = 2131624011;
        public static final int kloosless_idontmind_about_you_pad_2_loop = 2131624012;

        /**
         * The three 808 constants take the lowest idontmind values, 2131624004 to 2131624006;
         * black_heat_snare is 2131624013, between the about_you_pad entries and can.
         */
        public static final int kloosless_idontmind_808_crunch_kick = 2131624004;
        public static final int kloosless_idontmind_black_heat_snare = 2131624013;
        public static final int kloosless_idontmind_808_hat_closed = 2131624005;
        public static final int kloosless_idontmind_808_hat_closed_fast = 2131624006;



    }


}
