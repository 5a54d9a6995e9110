/*
 * Builds a new lookup table for one of four sample kits on each request, in which an integer key
 * resolves to an ordered list of sample-name strings. getSampleMap picks a private builder by kit
 * number. Each builder fills a new HashMap block by block: a block creates one list and stores
 * that same list under three keys spaced 200 apart. A key can appear in more than one block, and
 * HashMap.put replaces the old value, so the block written later in the source decides what that
 * key returns. Nothing is kept between calls, so calls may come in any order.
 */
package com.dj.pad.music.pushpad.electro.house.samplemaps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and no fields. Nothing is cached, so each getSampleMap call rebuilds
 * the chosen table from scratch and allocates a new map and new lists every time.
 */
public class KitSampleMaps {


    // Kits 1 to 4 map integer keys to the sample names played there; any other kit gets an empty map.
    public static Map<Integer, List<String>> getSampleMap(int kit) {
        // Starts as an empty, mutable HashMap so that a kit outside 1 to 4 falls through every
        // branch and is returned as it is. That includes 0, negatives and 5 or more. The caller
        // then gets an empty map rather than null, and get on any key returns null.
        Map<Integer, List<String>> sampleMap = new HashMap<>();
        // The tests compare for exact equality and are chained with else, so at most one builder
        // runs and replaces the placeholder map from the line above. Example: kit 3 fails the
        // tests for 1 and 2, matches the third and calls buildIdontmindMap. The empty map created
        // earlier is then discarded.
        if (kit == 1) {
            // Assigning the builder's result replaces the placeholder reference instead of copying
            // entries into it, so the map returned for kit 1 is exactly the object buildDreamsMap
            // filled.
            sampleMap = buildDreamsMap();
        } else if (kit == 2) {
            // Kit 2 takes this branch only when the kit-1 test failed first. Because the branches
            // are exclusive, the order of the tests changes nothing about the result.
            sampleMap = buildHomeMap();
        } else if (kit == 3) {
            // Kit 3 is served by the builder whose blocks overlap most heavily. There, many keys
            // are written several times and only the last write survives.
            sampleMap = buildIdontmindMap();
        } else if (kit == 4) {
            // Kit 4 is the last recognised number. Any other value leaves sampleMap as the empty
            // map from the top of the method.
            sampleMap = buildSelcouthMap();
        }
        // The caller owns the returned map and may change it without affecting later calls,
        // because every call builds new objects. Inside one map, however, the three keys of a
        // block share one list. Adding to the list under one key changes what its two sibling keys
        // return, unless a later block replaced one of those keys with a list of its own.
        return sampleMap;
    }

    /**
     * Fills the kit 1 table by running its blocks in source order, each adding one list under
     * three keys. The result is mostly names that share one prefix, with a few outside it. A key
     * written by two blocks ends up with the later block's list, for example 24550, 30550, 30750,
     * 50300 and 45150 below.
     */
    private static Map<Integer, List<String>> buildDreamsMap() {
        // HashMap keeps no key order, so iterating this result does not follow the source order of
        // the blocks. Only lookup by exact key gives a defined answer.
        Map<Integer, List<String>> sampleMap = new HashMap<>();
        {
            // Each bare brace block gives sampleList its own scope so the same name can be reused
            // in the next block. The list created here is the single value object stored under all
            // three keys of this block.
            List<String> sampleList = new ArrayList<>();
            // ArrayList keeps insertion order, so this one name sits at index 0. In two-name
            // blocks the first add is index 0 and the second is index 1.
            sampleList.add("kloosless_dreams_pad_3_6");
            // Keys rise in steps of 200 from the first: 25050, then 25250, then 25450. A lookup at
            // 25100 or 25000 finds nothing, because HashMap matches keys exactly and does no range
            // or nearest-key search.
            sampleMap.put(25050, sampleList);
            // The same list reference is passed again rather than a new list, so this key and its
            // two neighbours return one shared object.
            sampleMap.put(25250, sampleList);
            sampleMap.put(25450, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_pad_3_3");
            sampleMap.put(19550, sampleList);
            sampleMap.put(19750, sampleList);
            sampleMap.put(19950, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_vocals_dry_7");
            sampleMap.put(18450, sampleList);
            sampleMap.put(18650, sampleList);
            sampleMap.put(18850, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_vocals_dry_7");
            // These three keys hold this block's list only until the block at 24550 further down.
            // That block rewrites 24550, so afterwards only 24150 and 24350 still resolve to the
            // list created here.
            sampleMap.put(24150, sampleList);
            sampleMap.put(24350, sampleList);
            sampleMap.put(24550, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_claps");
            sampleMap.put(66350, sampleList);
            sampleMap.put(66550, sampleList);
            sampleMap.put(66750, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_2");
            // This list holds two names in a fixed order: index 0 is the piano entry and index 1
            // is the vocal chop. Other blocks add the same pair in the opposite order, so a caller
            // that reads by index gets different roles from different keys.
            sampleList.add("kloosless_dreams_vocals_chop_1_1");
            sampleMap.put(38750, sampleList);
            sampleMap.put(38950, sampleList);
            sampleMap.put(39150, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_vocals_chop_1_2");
            sampleList.add("kloosless_dreams_piano_1");
            // Only 30350 keeps this two-name list in the end. The kick block at 30550 further down
            // writes 30550 and 30750 again, so those two keys return that later single-name list
            // instead.
            sampleMap.put(30350, sampleList);
            sampleMap.put(30550, sampleList);
            sampleMap.put(30750, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_vocals_dry");
            sampleMap.put(55250, sampleList);
            sampleMap.put(55450, sampleList);
            sampleMap.put(55650, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_pad_3_2");
            sampleMap.put(17750, sampleList);
            sampleMap.put(17950, sampleList);
            sampleMap.put(18150, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_3");
            sampleMap.put(54500, sampleList);
            sampleMap.put(54700, sampleList);
            sampleMap.put(54900, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_pad_3");
            sampleMap.put(28350, sampleList);
            sampleMap.put(28550, sampleList);
            sampleMap.put(28750, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_3");
            sampleList.add("kloosless_dreams_vocals_chop_1_5");
            sampleMap.put(69800, sampleList);
            sampleMap.put(70000, sampleList);
            sampleMap.put(70200, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_4");
            sampleList.add("kloosless_dreams_vocals_chop_1_4");
            sampleMap.put(42000, sampleList);
            sampleMap.put(42200, sampleList);
            sampleMap.put(42400, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_pad_3_1");
            sampleMap.put(16150, sampleList);
            sampleMap.put(16350, sampleList);
            sampleMap.put(16550, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_vocals_chop_1_2");
            // These keys sit 50 above the piano_1 block at 51150, so the two blocks interleave
            // without colliding. 51150, 51200, 51350, 51400, 51550 and 51600 each keep the list of
            // their own block.
            sampleMap.put(51200, sampleList);
            sampleMap.put(51400, sampleList);
            sampleMap.put(51600, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_vocals_dry_7");
            sampleMap.put(16650, sampleList);
            sampleMap.put(16850, sampleList);
            sampleMap.put(17050, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_pad_3_4");
            sampleMap.put(7750, sampleList);
            sampleMap.put(7950, sampleList);
            sampleMap.put(8150, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_vocals_dry_7");
            // 24550 was already stored by the block at 24150. This put replaces that value, so
            // 24550 now returns this block's list. Both lists hold the same single name, so the
            // content is equal but the objects differ: a change to one list no longer reaches this
            // key.
            sampleMap.put(24550, sampleList);
            sampleMap.put(24750, sampleList);
            sampleMap.put(24950, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_vocals_dry_7");
            sampleMap.put(22550, sampleList);
            sampleMap.put(22750, sampleList);
            sampleMap.put(22950, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_vocals_dry_7");
            sampleMap.put(20300, sampleList);
            sampleMap.put(20500, sampleList);
            sampleMap.put(20700, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_pad_3_4");
            sampleMap.put(21300, sampleList);
            sampleMap.put(21500, sampleList);
            sampleMap.put(21700, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_pad_3_7");
            sampleMap.put(12900, sampleList);
            sampleMap.put(13100, sampleList);
            sampleMap.put(13300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_pad_3_2");
            sampleMap.put(4100, sampleList);
            sampleMap.put(4300, sampleList);
            sampleMap.put(4500, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_pad_3");
            sampleMap.put(650, sampleList);
            sampleMap.put(850, sampleList);
            sampleMap.put(1050, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_vocals_chop_1_4");
            sampleList.add("kloosless_dreams_piano_4");
            // This block adds the same two names as the block at 42000 but in the reverse order.
            // Here the vocal chop is index 0 and piano_4 is index 1.
            sampleMap.put(35000, sampleList);
            sampleMap.put(35200, sampleList);
            sampleMap.put(35400, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_4");
            sampleMap.put(59750, sampleList);
            sampleMap.put(59950, sampleList);
            sampleMap.put(60150, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_2");
            sampleList.add("kloosless_dreams_vocals_chop_1_1");
            sampleMap.put(45150, sampleList);
            sampleMap.put(45350, sampleList);
            sampleMap.put(45550, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_1");
            sampleMap.put(51150, sampleList);
            sampleMap.put(51350, sampleList);
            sampleMap.put(51550, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_2");
            sampleList.add("kloosless_dreams_vocals_chop_1_1");
            sampleMap.put(31600, sampleList);
            sampleMap.put(31800, sampleList);
            sampleMap.put(32000, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_808_kick");
            // 66050, 66250 and 66450 interleave 50 apart with the claps block at 66350, 66550 and
            // 66750. No key is shared, so all six keep their own block's list.
            sampleMap.put(66050, sampleList);
            sampleMap.put(66250, sampleList);
            sampleMap.put(66450, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_vocals_chop_1_4");
            sampleList.add("kloosless_dreams_piano_4");
            sampleMap.put(48800, sampleList);
            sampleMap.put(49000, sampleList);
            sampleMap.put(49200, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_pad_3_6");
            sampleMap.put(11100, sampleList);
            sampleMap.put(11300, sampleList);
            sampleMap.put(11500, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_snare");
            sampleMap.put(65700, sampleList);
            sampleMap.put(65900, sampleList);
            sampleMap.put(66100, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_claps");
            // Key 50300 does not keep the claps list. The 808 kick block at 49900, written later,
            // puts 50300 again, so only 50500 and 50700 of this block still resolve to claps.
            sampleMap.put(50300, sampleList);
            sampleMap.put(50500, sampleList);
            sampleMap.put(50700, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_claps");
            sampleMap.put(40950, sampleList);
            sampleMap.put(41150, sampleList);
            sampleMap.put(41350, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_vocals_dry_7");
            sampleMap.put(25650, sampleList);
            sampleMap.put(25850, sampleList);
            sampleMap.put(26050, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_3");
            sampleMap.put(63550, sampleList);
            sampleMap.put(63750, sampleList);
            sampleMap.put(63950, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_1");
            sampleMap.put(56750, sampleList);
            sampleMap.put(56950, sampleList);
            sampleMap.put(57150, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_snare");
            // 48000, 48200 and 48400 sit 800 below the two-name block at 48800, so there is no
            // overlap. A key between blocks, such as 48600, has no entry.
            sampleMap.put(48000, sampleList);
            sampleMap.put(48200, sampleList);
            sampleMap.put(48400, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_3");
            sampleMap.put(64150, sampleList);
            sampleMap.put(64350, sampleList);
            sampleMap.put(64550, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_vocals_dry_7");
            sampleMap.put(15000, sampleList);
            sampleMap.put(15200, sampleList);
            sampleMap.put(15400, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_wood");
            sampleMap.put(74300, sampleList);
            sampleMap.put(74500, sampleList);
            sampleMap.put(74700, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_vocals_chop_1_2");
            sampleList.add("kloosless_dreams_piano_1");
            sampleMap.put(43400, sampleList);
            sampleMap.put(43600, sampleList);
            sampleMap.put(43800, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_1");
            sampleList.add("kloosless_dreams_vocals_chop_1_2");
            sampleMap.put(37100, sampleList);
            sampleMap.put(37300, sampleList);
            sampleMap.put(37500, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_808_kick");
            // This put replaces the value that the block at 30350 stored for 30550. With the next
            // line, which does the same for 30750, this block ends up owning all three of its
            // keys. The earlier block keeps only 30350.
            sampleMap.put(30550, sampleList);
            sampleMap.put(30750, sampleList);
            sampleMap.put(30950, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_808_kick");
            sampleMap.put(49900, sampleList);
            sampleMap.put(50100, sampleList);
            // 50300 already held the claps list from the block at 50300. This later put wins, so a
            // lookup at 50300 returns the 808 kick list, while 49900 and 50100 are keys new to the
            // map.
            sampleMap.put(50300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_pad_3_1");
            sampleMap.put(2500, sampleList);
            sampleMap.put(2700, sampleList);
            sampleMap.put(2900, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_pad_3");
            sampleMap.put(14300, sampleList);
            sampleMap.put(14500, sampleList);
            sampleMap.put(14700, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_2");
            sampleMap.put(58300, sampleList);
            sampleMap.put(58500, sampleList);
            sampleMap.put(58700, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_pad_3_5");
            sampleMap.put(23250, sampleList);
            sampleMap.put(23450, sampleList);
            sampleMap.put(23650, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_pad_3_5");
            sampleMap.put(9550, sampleList);
            sampleMap.put(9750, sampleList);
            sampleMap.put(9950, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_pad_3_3");
            sampleMap.put(5900, sampleList);
            sampleMap.put(6100, sampleList);
            sampleMap.put(6300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_4");
            sampleMap.put(64750, sampleList);
            sampleMap.put(64950, sampleList);
            sampleMap.put(65150, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_closed_hat");
            sampleMap.put(42750, sampleList);
            sampleMap.put(42950, sampleList);
            sampleMap.put(43150, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_snare");
            sampleMap.put(73600, sampleList);
            sampleMap.put(73800, sampleList);
            sampleMap.put(74000, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_3");
            sampleMap.put(62950, sampleList);
            sampleMap.put(63150, sampleList);
            sampleMap.put(63350, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_2");
            sampleMap.put(62350, sampleList);
            sampleMap.put(62550, sampleList);
            sampleMap.put(62750, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_vocals_dry_7");
            sampleMap.put(18900, sampleList);
            sampleMap.put(19100, sampleList);
            sampleMap.put(19300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_1");
            sampleList.add("kloosless_dreams_vocals_chop_1_2");
            sampleMap.put(67100, sampleList);
            sampleMap.put(67300, sampleList);
            sampleMap.put(67500, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_4");
            sampleList.add("kloosless_dreams_vocals_chop_1_4");
            sampleMap.put(71750, sampleList);
            sampleMap.put(71950, sampleList);
            sampleMap.put(72150, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_2");
            sampleList.add("kloosless_dreams_vocals_chop_1_1");
            sampleMap.put(68300, sampleList);
            sampleMap.put(68500, sampleList);
            sampleMap.put(68700, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_vocals_dry_7");
            sampleMap.put(26100, sampleList);
            sampleMap.put(26300, sampleList);
            sampleMap.put(26500, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_2");
            sampleList.add("kloosless_dreams_vocals_chop_1_1");
            sampleMap.put(52650, sampleList);
            sampleMap.put(52850, sampleList);
            sampleMap.put(53050, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_snare");
            sampleMap.put(38300, sampleList);
            sampleMap.put(38500, sampleList);
            sampleMap.put(38700, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_snare");
            sampleMap.put(36500, sampleList);
            sampleMap.put(36700, sampleList);
            sampleMap.put(36900, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_vocals_dry_7");
            sampleMap.put(22050, sampleList);
            sampleMap.put(22250, sampleList);
            sampleMap.put(22450, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_808_kick");
            // These three keys start 150 below the wood block at 74300, 74500 and 74700. They
            // interleave but never match, so each of the six keys stays with its own block.
            sampleMap.put(74150, sampleList);
            sampleMap.put(74350, sampleList);
            sampleMap.put(74550, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_pad_3_7");
            sampleMap.put(26800, sampleList);
            sampleMap.put(27000, sampleList);
            sampleMap.put(27200, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_1");
            sampleMap.put(60900, sampleList);
            sampleMap.put(61100, sampleList);
            sampleMap.put(61300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_808_kick");
            sampleMap.put(39800, sampleList);
            sampleMap.put(40000, sampleList);
            sampleMap.put(40200, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_3");
            sampleMap.put(59100, sampleList);
            sampleMap.put(59300, sampleList);
            sampleMap.put(59500, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_vocals_chop_1_5");
            sampleList.add("kloosless_dreams_piano_3");
            sampleMap.put(46950, sampleList);
            sampleMap.put(47150, sampleList);
            sampleMap.put(47350, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_snare");
            // This snare block reaches 45150, the first key of the two-name piano block at 45150.
            // Being written later, it takes that key. The earlier block then resolves only through
            // 45350 and 45550.
            sampleMap.put(44750, sampleList);
            sampleMap.put(44950, sampleList);
            // This is the put that replaces the piano_2 and vocal chop pair at 45150 with the
            // single snare name.
            sampleMap.put(45150, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_3");
            sampleList.add("kloosless_dreams_vocals_chop_1_5");
            sampleMap.put(40350, sampleList);
            sampleMap.put(40550, sampleList);
            sampleMap.put(40750, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_4");
            sampleMap.put(55200, sampleList);
            sampleMap.put(55400, sampleList);
            sampleMap.put(55600, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_snare");
            sampleMap.put(49750, sampleList);
            sampleMap.put(49950, sampleList);
            sampleMap.put(50150, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_dreams_piano_3");
            sampleList.add("kloosless_dreams_vocals_chop_1_5");
            sampleMap.put(33500, sampleList);
            sampleMap.put(33700, sampleList);
            sampleMap.put(33900, sampleList);
        }
        // Returns the filled map without wrapping it, so the caller may add, remove or replace
        // entries. Because the lists are shared between keys, editing a list in place affects
        // every key still pointing to it.
        return sampleMap;
    }

    /**
     * Fills the kit 2 table in the same block pattern as the other builders. Several blocks here
     * overlap on keys: 20150, 20350, 18900, 19100, 18550, 17700 and 39950 are each written twice.
     * In every case the block lower in the source supplies the final list.
     */
    private static Map<Integer, List<String>> buildHomeMap() {
        // A fresh HashMap is created per call, so the tables for kit 2 and kit 1 never share
        // entries or lists, even where key numbers coincide. Both kits contain the keys 30550,
        // 30750 and 30950, for example.
        Map<Integer, List<String>> sampleMap = new HashMap<>();
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_guitar_1");
            sampleList.add("kloosless_home_piano_2");
            // Keys 4400, 4600 and 4800 all return this one two-name list, with guitar_1 at index 0
            // and piano_2 at index 1. The block at 10700 repeats the same pair as a separate list
            // object.
            sampleMap.put(4400, sampleList);
            sampleMap.put(4600, sampleList);
            sampleMap.put(4800, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano");
            // 18550 is written again by the single-name block at 18550 further down, so after the
            // method finishes only 18150 and 18350 return this block's list.
            sampleMap.put(18150, sampleList);
            sampleMap.put(18350, sampleList);
            sampleMap.put(18550, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_guitar_1");
            sampleList.add("kloosless_home_piano_2");
            sampleMap.put(10700, sampleList);
            sampleMap.put(10900, sampleList);
            sampleMap.put(11100, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano_1");
            sampleMap.put(36600, sampleList);
            sampleMap.put(36800, sampleList);
            sampleMap.put(37000, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_oh_1");
            sampleList.add("kloosless_home_piano");
            sampleMap.put(32400, sampleList);
            sampleMap.put(32600, sampleList);
            sampleMap.put(32800, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_guitar_3");
            sampleList.add("kloosless_home_piano_1");
            sampleMap.put(2850, sampleList);
            sampleMap.put(3050, sampleList);
            sampleMap.put(3250, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano");
            // 18900 and 19100 are written again by the block at 18900 further down. After both
            // blocks run, only 18700 still points to this list, and 18900, 19100 and 19300 share
            // the later one.
            sampleMap.put(18700, sampleList);
            sampleMap.put(18900, sampleList);
            sampleMap.put(19100, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano");
            sampleMap.put(28900, sampleList);
            sampleMap.put(29100, sampleList);
            sampleMap.put(29300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_guitar_2");
            sampleList.add("kloosless_home_piano");
            sampleMap.put(13150, sampleList);
            sampleMap.put(13350, sampleList);
            sampleMap.put(13550, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_main_vocals_part1");
            sampleMap.put(7550, sampleList);
            sampleMap.put(7750, sampleList);
            sampleMap.put(7950, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano_1");
            sampleList.add("kloosless_home_oh_3");
            sampleMap.put(41050, sampleList);
            sampleMap.put(41250, sampleList);
            sampleMap.put(41450, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_main_vocals");
            sampleMap.put(16400, sampleList);
            sampleMap.put(16600, sampleList);
            sampleMap.put(16800, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano_2");
            sampleMap.put(22100, sampleList);
            sampleMap.put(22300, sampleList);
            sampleMap.put(22500, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_guitar_2");
            sampleMap.put(34000, sampleList);
            sampleMap.put(34200, sampleList);
            sampleMap.put(34400, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_main_vocals_part1");
            sampleMap.put(47200, sampleList);
            sampleMap.put(47400, sampleList);
            sampleMap.put(47600, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano");
            sampleMap.put(19200, sampleList);
            sampleMap.put(19400, sampleList);
            sampleMap.put(19600, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano_2");
            sampleMap.put(15200, sampleList);
            sampleMap.put(15400, sampleList);
            sampleMap.put(15600, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_oh_2");
            sampleList.add("kloosless_home_piano");
            // Key order inside a list is fixed by the add calls: here oh_2 is index 0 and piano is
            // index 1. At 23900 the pair of piano and oh_1 starts with piano instead.
            sampleMap.put(24950, sampleList);
            sampleMap.put(25150, sampleList);
            sampleMap.put(25350, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano");
            sampleMap.put(19700, sampleList);
            sampleMap.put(19900, sampleList);
            sampleMap.put(20100, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_oh_2");
            sampleList.add("kloosless_home_piano_1");
            sampleMap.put(27350, sampleList);
            sampleMap.put(27550, sampleList);
            sampleMap.put(27750, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_oh_3");
            sampleMap.put(30650, sampleList);
            sampleMap.put(30850, sampleList);
            sampleMap.put(31050, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_oh_3");
            sampleList.add("kloosless_home_piano");
            sampleMap.put(43600, sampleList);
            sampleMap.put(43800, sampleList);
            sampleMap.put(44000, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_guitar_2");
            // The final put at 17700 is taken over by the piano block at 17700 lower down. This
            // guitar_2 list therefore stays reachable only through 17300 and 17500.
            sampleMap.put(17300, sampleList);
            sampleMap.put(17500, sampleList);
            sampleMap.put(17700, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano");
            // 20150 and 20350 are reused by the next block with those keys, which is written
            // later. That leaves 19950 as the only key still returning this list.
            sampleMap.put(19950, sampleList);
            sampleMap.put(20150, sampleList);
            sampleMap.put(20350, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_guitar_3");
            sampleList.add("kloosless_home_piano_1");
            sampleMap.put(8550, sampleList);
            sampleMap.put(8750, sampleList);
            sampleMap.put(8950, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_oh_3");
            sampleMap.put(40000, sampleList);
            sampleMap.put(40200, sampleList);
            sampleMap.put(40400, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano");
            sampleList.add("kloosless_home_oh_1");
            sampleMap.put(23900, sampleList);
            sampleMap.put(24100, sampleList);
            sampleMap.put(24300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano_1");
            sampleMap.put(21050, sampleList);
            sampleMap.put(21250, sampleList);
            sampleMap.put(21450, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano_1");
            sampleMap.put(20750, sampleList);
            sampleMap.put(20950, sampleList);
            sampleMap.put(21150, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_guitar_3");
            sampleMap.put(14250, sampleList);
            sampleMap.put(14450, sampleList);
            sampleMap.put(14650, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_guitar_3");
            sampleMap.put(36550, sampleList);
            sampleMap.put(36750, sampleList);
            sampleMap.put(36950, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_guitar_1");
            sampleList.add("kloosless_home_piano_2");
            sampleMap.put(37450, sampleList);
            sampleMap.put(37650, sampleList);
            sampleMap.put(37850, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano");
            // This put replaces the value stored for 20150 by the block at 19950. The next line
            // does the same for 20350, so this list serves 20150, 20350 and 20550.
            sampleMap.put(20150, sampleList);
            sampleMap.put(20350, sampleList);
            sampleMap.put(20550, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano");
            sampleList.add("kloosless_home_oh_1");
            sampleMap.put(28100, sampleList);
            sampleMap.put(28300, sampleList);
            sampleMap.put(28500, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_main_vocals_part3");
            sampleMap.put(11900, sampleList);
            sampleMap.put(12100, sampleList);
            sampleMap.put(12300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_main_vocals_part2");
            sampleList.add("kloosless_home_guitar_3");
            sampleMap.put(49500, sampleList);
            sampleMap.put(49700, sampleList);
            sampleMap.put(49900, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano_1");
            sampleList.add("kloosless_home_oh_2");
            sampleMap.put(25950, sampleList);
            sampleMap.put(26150, sampleList);
            sampleMap.put(26350, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano_1");
            // These are the same key numbers that kit 1 uses at 30550, 30750 and 30950. Each
            // builder fills its own map, so the value here depends only on this block and on no
            // entry from the kit 1 table.
            sampleMap.put(30550, sampleList);
            sampleMap.put(30750, sampleList);
            sampleMap.put(30950, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano");
            sampleMap.put(19850, sampleList);
            sampleMap.put(20050, sampleList);
            sampleMap.put(20250, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano_1");
            sampleMap.put(14300, sampleList);
            sampleMap.put(14500, sampleList);
            sampleMap.put(14700, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano_2");
            sampleMap.put(21800, sampleList);
            sampleMap.put(22000, sampleList);
            sampleMap.put(22200, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_guitar_2");
            sampleMap.put(47150, sampleList);
            sampleMap.put(47350, sampleList);
            sampleMap.put(47550, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano");
            sampleMap.put(6650, sampleList);
            sampleMap.put(6850, sampleList);
            sampleMap.put(7050, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano");
            sampleMap.put(35850, sampleList);
            sampleMap.put(36050, sampleList);
            sampleMap.put(36250, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_oh_4");
            sampleList.add("kloosless_home_piano");
            sampleMap.put(41900, sampleList);
            sampleMap.put(42100, sampleList);
            sampleMap.put(42300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano");
            // 18900 and 19100 replace values from the block at 18700. The piano name is the same,
            // but the list object differs, so later in-place edits to one list do not show up
            // under the other keys.
            sampleMap.put(18900, sampleList);
            sampleMap.put(19100, sampleList);
            sampleMap.put(19300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_guitar_2");
            sampleList.add("kloosless_home_piano");
            sampleMap.put(850, sampleList);
            sampleMap.put(1050, sampleList);
            sampleMap.put(1250, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_oh_1");
            sampleMap.put(28950, sampleList);
            sampleMap.put(29150, sampleList);
            sampleMap.put(29350, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_riser");
            // This riser list keeps only 39550 and 39750 in the end. 39950 is put again by the
            // piano block at 39950, the last block of this method.
            sampleMap.put(39550, sampleList);
            sampleMap.put(39750, sampleList);
            sampleMap.put(39950, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano");
            // 18550 overrides the list that the block at 18150 put there. The keys 18750 and 18950
            // are not used by any other block in this method, so they keep this list.
            sampleMap.put(18550, sampleList);
            sampleMap.put(18750, sampleList);
            sampleMap.put(18950, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_guitar_2");
            sampleMap.put(6600, sampleList);
            sampleMap.put(6800, sampleList);
            sampleMap.put(7000, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_oh_4");
            sampleList.add("kloosless_home_piano_1");
            sampleMap.put(42700, sampleList);
            sampleMap.put(42900, sampleList);
            sampleMap.put(43100, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_guitar_1");
            sampleMap.put(15150, sampleList);
            sampleMap.put(15350, sampleList);
            sampleMap.put(15550, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano");
            sampleMap.put(17850, sampleList);
            sampleMap.put(18050, sampleList);
            sampleMap.put(18250, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_main_vocals_part2");
            sampleMap.put(9700, sampleList);
            sampleMap.put(9900, sampleList);
            sampleMap.put(10100, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano_2");
            // Both names in this list are piano samples, piano_2 at index 0 and piano_1 at index
            // 1. A single key can therefore return two different names of the same kind.
            sampleList.add("kloosless_home_piano_1");
            sampleMap.put(44400, sampleList);
            sampleMap.put(44600, sampleList);
            sampleMap.put(44800, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano");
            // 17700 had been given the guitar_2 list by the block at 17300. This later put makes
            // it return the piano list instead.
            sampleMap.put(17700, sampleList);
            sampleMap.put(17900, sampleList);
            sampleMap.put(18100, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_guitar_2");
            sampleMap.put(35800, sampleList);
            sampleMap.put(36000, sampleList);
            sampleMap.put(36200, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano_1");
            sampleList.add("kloosless_home_oh_2");
            sampleMap.put(29600, sampleList);
            sampleMap.put(29800, sampleList);
            sampleMap.put(30000, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_home_piano");
            // 39950 had already been stored by the riser block. As the last write to that key in
            // this method, this put decides the final value: the piano list.
            sampleMap.put(39950, sampleList);
            sampleMap.put(40150, sampleList);
            sampleMap.put(40350, sampleList);
        }
        // Returns the kit 2 map as built. Each key's value is the list from the last block that
        // put that key, and the shared-list rule from the builder above applies to the result.
        return sampleMap;
    }

    /**
     * Fills the kit 3 table, where blocks overlap far more than in the other kits, often with
     * blocks of the same hat name chained 200 apart. Some keys are written three times, for
     * example 8200, 2000 and 4450. The block written last always wins, so reordering blocks here
     * can change which sample a key returns even if no name changes.
     */
    private static Map<Integer, List<String>> buildIdontmindMap() {
        // Every entry added below goes into this single map. A block's three puts overwrite any
        // keys that earlier blocks in this method already stored.
        Map<Integer, List<String>> sampleMap = new HashMap<>();
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            // 11400 is taken over shortly after by the magic clap block at 11400. This hat list
            // stays reachable only through 11000 and 11200.
            sampleMap.put(11000, sampleList);
            sampleMap.put(11200, sampleList);
            sampleMap.put(11400, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(5350, sampleList);
            sampleMap.put(5550, sampleList);
            sampleMap.put(5750, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_crunch_kick");
            // 1100 does not keep the kick list. The two-name block at 700, written a few blocks
            // later, puts 1100 again. The kick block is then left with 1300 and 1500.
            sampleMap.put(1100, sampleList);
            sampleMap.put(1300, sampleList);
            sampleMap.put(1500, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(13000, sampleList);
            sampleMap.put(13200, sampleList);
            sampleMap.put(13400, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(4750, sampleList);
            sampleMap.put(4950, sampleList);
            sampleMap.put(5150, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_can");
            sampleMap.put(7650, sampleList);
            sampleMap.put(7850, sampleList);
            sampleMap.put(8050, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            // 8000, 8200 and 8400 are rewritten later. 8000 and 8200 go to the block at 7800, then
            // 8200 and 8400 go to the block at 8200. None of these three keys returns this list
            // once the method finishes.
            sampleMap.put(8000, sampleList);
            sampleMap.put(8200, sampleList);
            sampleMap.put(8400, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_verse_2");
            sampleMap.put(27800, sampleList);
            sampleMap.put(28000, sampleList);
            sampleMap.put(28200, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_verse_1");
            sampleList.add("kloosless_idontmind_about_you_pad_1_loop");
            sampleMap.put(700, sampleList);
            sampleMap.put(900, sampleList);
            // This put replaces the kick list stored at 1100 by the earlier block at 1100. So 1100
            // returns this two-name list, with verse_1 at index 0 and the pad loop at index 1.
            sampleMap.put(1100, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(13850, sampleList);
            sampleMap.put(14050, sampleList);
            sampleMap.put(14250, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(1900, sampleList);
            sampleMap.put(2100, sampleList);
            sampleMap.put(2300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(5000, sampleList);
            sampleMap.put(5200, sampleList);
            sampleMap.put(5400, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_pluck");
            sampleMap.put(47600, sampleList);
            sampleMap.put(47800, sampleList);
            sampleMap.put(48000, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_rhyt_mo");
            sampleMap.put(39350, sampleList);
            sampleMap.put(39550, sampleList);
            sampleMap.put(39750, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(45550, sampleList);
            sampleMap.put(45750, sampleList);
            sampleMap.put(45950, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(11250, sampleList);
            sampleMap.put(11450, sampleList);
            sampleMap.put(11650, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_magic_clap");
            // 11400 overrides the hat list from the block at 11000, so a lookup at 11400 returns
            // the magic clap list. 11600 and 11800 are not written by any other block, so the clap
            // block keeps all three of its keys.
            sampleMap.put(11400, sampleList);
            sampleMap.put(11600, sampleList);
            sampleMap.put(11800, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_verse_1");
            sampleMap.put(16650, sampleList);
            sampleMap.put(16850, sampleList);
            sampleMap.put(17050, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_can");
            sampleMap.put(12650, sampleList);
            sampleMap.put(12850, sampleList);
            sampleMap.put(13050, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_about_you_pad_1_loop");
            // 24400 is written again by the can block at 24000, which comes right after this one.
            // This pad loop list therefore remains only under 24600 and 24800.
            sampleMap.put(24400, sampleList);
            sampleMap.put(24600, sampleList);
            sampleMap.put(24800, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_can");
            sampleMap.put(24000, sampleList);
            sampleMap.put(24200, sampleList);
            // This put wins over the pad loop list stored at 24400 by the previous block. A lookup
            // at 24400 returns the can list.
            sampleMap.put(24400, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(7800, sampleList);
            // Replaces the values stored at 8000 and 8200 by the block at 8000. The 8200 put in
            // the next line is itself replaced again by the block at 8200 near the end of the
            // method.
            sampleMap.put(8000, sampleList);
            sampleMap.put(8200, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            // 2000 is written three times in this method: here, by the block at 1600, and finally
            // by the block at 1800. 2200 is also rewritten by the block at 1800. Only 2400 keeps
            // this list.
            sampleMap.put(2000, sampleList);
            sampleMap.put(2200, sampleList);
            sampleMap.put(2400, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_crunch_kick");
            sampleMap.put(7500, sampleList);
            sampleMap.put(7700, sampleList);
            sampleMap.put(7900, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_verse_3");
            sampleList.add("kloosless_idontmind_about_you_pad_2_2_loop");
            sampleMap.put(6400, sampleList);
            sampleMap.put(6600, sampleList);
            sampleMap.put(6800, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(45250, sampleList);
            sampleMap.put(45450, sampleList);
            sampleMap.put(45650, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_verse_3");
            sampleList.add("kloosless_idontmind_about_you_pad_2_2_loop");
            sampleMap.put(21700, sampleList);
            sampleMap.put(21900, sampleList);
            sampleMap.put(22100, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_about_you_pad_2_loop");
            sampleMap.put(19100, sampleList);
            sampleMap.put(19300, sampleList);
            sampleMap.put(19500, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(1400, sampleList);
            sampleMap.put(1600, sampleList);
            sampleMap.put(1800, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_can");
            sampleMap.put(1250, sampleList);
            sampleMap.put(1450, sampleList);
            sampleMap.put(1650, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_frog");
            sampleMap.put(15750, sampleList);
            sampleMap.put(15950, sampleList);
            sampleMap.put(16150, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(1600, sampleList);
            sampleMap.put(1800, sampleList);
            sampleMap.put(2000, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_i_dont_mean_to");
            sampleMap.put(26250, sampleList);
            sampleMap.put(26450, sampleList);
            sampleMap.put(26650, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_about_you_pad_1_loop");
            sampleMap.put(16700, sampleList);
            sampleMap.put(16900, sampleList);
            sampleMap.put(17100, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_verse_1");
            sampleMap.put(9050, sampleList);
            sampleMap.put(9250, sampleList);
            sampleMap.put(9450, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_magic_clap");
            // 2350 and 2550 are later given to the hat block at 2150. The clap list is then
            // reachable only through 2750.
            sampleMap.put(2350, sampleList);
            sampleMap.put(2550, sampleList);
            sampleMap.put(2750, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_crunch");
            sampleMap.put(19950, sampleList);
            sampleMap.put(20150, sampleList);
            sampleMap.put(20350, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(13300, sampleList);
            sampleMap.put(13500, sampleList);
            sampleMap.put(13700, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(10750, sampleList);
            sampleMap.put(10950, sampleList);
            sampleMap.put(11150, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_crunch_kick");
            sampleMap.put(4050, sampleList);
            // 4250 is overwritten by the can block at 4250 and 4450 by the hat block at 4450.
            // Trace for 4450: kick here, then can, then hat. The kick list ends up reachable only
            // through 4050.
            sampleMap.put(4250, sampleList);
            sampleMap.put(4450, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(4900, sampleList);
            sampleMap.put(5100, sampleList);
            sampleMap.put(5300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_can");
            // Replaces the kick list at 4250 and, in the next line, at 4450. 4450 and 4650 then
            // pass on to the hat block at 4450, so the can list finally keeps only 4250.
            sampleMap.put(4250, sampleList);
            sampleMap.put(4450, sampleList);
            sampleMap.put(4650, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_magic_clap");
            // 5450 and 5650 are both taken later by the hat block at 5250, so this clap list
            // answers only at 5850.
            sampleMap.put(5450, sampleList);
            sampleMap.put(5650, sampleList);
            sampleMap.put(5850, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_verse_2");
            sampleList.add("kloosless_idontmind_about_you_pad_2_loop");
            sampleMap.put(11700, sampleList);
            sampleMap.put(11900, sampleList);
            sampleMap.put(12100, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_crunch_kick");
            sampleMap.put(12500, sampleList);
            sampleMap.put(12700, sampleList);
            sampleMap.put(12900, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(8600, sampleList);
            sampleMap.put(8800, sampleList);
            sampleMap.put(9000, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_magic_clap");
            sampleMap.put(45700, sampleList);
            sampleMap.put(45900, sampleList);
            sampleMap.put(46100, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(45100, sampleList);
            sampleMap.put(45300, sampleList);
            sampleMap.put(45500, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(4600, sampleList);
            sampleMap.put(4800, sampleList);
            // 5000 was already stored by the block at 5000. This put replaces it, so 5000 returns
            // this block's list, and that block keeps 5200 and 5400.
            sampleMap.put(5000, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(44900, sampleList);
            sampleMap.put(45100, sampleList);
            sampleMap.put(45300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_verse_3");
            sampleList.add("kloosless_idontmind_about_you_pad_2_2_loop");
            sampleMap.put(36400, sampleList);
            sampleMap.put(36600, sampleList);
            sampleMap.put(36800, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(12800, sampleList);
            sampleMap.put(13000, sampleList);
            sampleMap.put(13200, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(13550, sampleList);
            sampleMap.put(13750, sampleList);
            sampleMap.put(13950, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_magic_clap");
            // 8750 is reused by the hat block at 8350 further down, which wins. The clap list is
            // left with 8950 and 9150.
            sampleMap.put(8750, sampleList);
            sampleMap.put(8950, sampleList);
            sampleMap.put(9150, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            // Third write to 8200, after the blocks at 8000 and 7800, and the one that sticks.
            // 8400 and 8600 in the next two lines also replace earlier values from the blocks at
            // 8000 and 8600.
            sampleMap.put(8200, sampleList);
            sampleMap.put(8400, sampleList);
            sampleMap.put(8600, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_crunch_kick");
            sampleMap.put(10100, sampleList);
            sampleMap.put(10300, sampleList);
            sampleMap.put(10500, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_black_heat_snare");
            sampleMap.put(47050, sampleList);
            sampleMap.put(47250, sampleList);
            sampleMap.put(47450, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(8450, sampleList);
            sampleMap.put(8650, sampleList);
            sampleMap.put(8850, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_verse_1");
            sampleMap.put(24350, sampleList);
            sampleMap.put(24550, sampleList);
            sampleMap.put(24750, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(8350, sampleList);
            sampleMap.put(8550, sampleList);
            // This put wins over the clap list that the block at 8750 stored at 8750, so 8750
            // returns the hat list.
            sampleMap.put(8750, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            // The last write to 4450 and, in the next line, to 4650. This hat list takes those
            // keys over from the can block, and 4850 is new.
            sampleMap.put(4450, sampleList);
            sampleMap.put(4650, sampleList);
            sampleMap.put(4850, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_about_you_pad_2_2_loop");
            sampleMap.put(14650, sampleList);
            sampleMap.put(14850, sampleList);
            sampleMap.put(15050, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_can");
            sampleMap.put(10250, sampleList);
            sampleMap.put(10450, sampleList);
            sampleMap.put(10650, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_about_you_pad_2_loop");
            sampleMap.put(27850, sampleList);
            sampleMap.put(28050, sampleList);
            sampleMap.put(28250, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_verse_2");
            sampleMap.put(19050, sampleList);
            sampleMap.put(19250, sampleList);
            sampleMap.put(19450, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(45350, sampleList);
            // Together with the next line, this replaces the lists stored at 45550 and 45750 by
            // the block at 45550. That earlier block keeps only 45950.
            sampleMap.put(45550, sampleList);
            sampleMap.put(45750, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_magic_clap");
            sampleMap.put(14150, sampleList);
            sampleMap.put(14350, sampleList);
            sampleMap.put(14550, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(8100, sampleList);
            sampleMap.put(8300, sampleList);
            sampleMap.put(8500, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_verse_2");
            sampleList.add("kloosless_idontmind_about_you_pad_2_loop");
            sampleMap.put(3250, sampleList);
            sampleMap.put(3450, sampleList);
            sampleMap.put(3650, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_crunch_kick");
            sampleMap.put(23700, sampleList);
            sampleMap.put(23900, sampleList);
            sampleMap.put(24100, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_verse_2");
            sampleList.add("kloosless_idontmind_about_you_pad_2_loop");
            sampleMap.put(40500, sampleList);
            sampleMap.put(40700, sampleList);
            sampleMap.put(40900, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            // 5450 and 5650 replace values from the magic clap block at 5450. The clap name
            // disappears from those two keys and remains only at 5850.
            sampleMap.put(5250, sampleList);
            sampleMap.put(5450, sampleList);
            sampleMap.put(5650, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(1550, sampleList);
            sampleMap.put(1750, sampleList);
            sampleMap.put(1950, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            // 11150 was first set by the block at 10750. This later put takes it, and the
            // following keys 11350 and 11550 are not written by any other block.
            sampleMap.put(11150, sampleList);
            sampleMap.put(11350, sampleList);
            sampleMap.put(11550, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_crunch");
            sampleMap.put(46000, sampleList);
            sampleMap.put(46200, sampleList);
            sampleMap.put(46400, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_verse_1");
            sampleList.add("kloosless_idontmind_about_you_pad_1_loop");
            sampleMap.put(30750, sampleList);
            sampleMap.put(30950, sampleList);
            sampleMap.put(31150, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_verse_3");
            sampleMap.put(14600, sampleList);
            sampleMap.put(14800, sampleList);
            sampleMap.put(15000, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(10900, sampleList);
            sampleMap.put(11100, sampleList);
            sampleMap.put(11300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_verse_3");
            sampleList.add("kloosless_idontmind_about_you_pad_2_2_loop");
            sampleMap.put(43300, sampleList);
            sampleMap.put(43500, sampleList);
            sampleMap.put(43700, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_verse_1");
            sampleList.add("kloosless_idontmind_about_you_pad_1_loop");
            sampleMap.put(37750, sampleList);
            sampleMap.put(37950, sampleList);
            sampleMap.put(38150, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(13650, sampleList);
            // 13850 and 14050 overwrite the block at 13850, both with the same hat name. The
            // earlier block then answers only at 14250.
            sampleMap.put(13850, sampleList);
            sampleMap.put(14050, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(2150, sampleList);
            // This replaces the magic clap list at 2350, and the next line does the same at 2550.
            // The result for those two keys is the hat name.
            sampleMap.put(2350, sampleList);
            sampleMap.put(2550, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_about_you_pad_1_loop");
            sampleMap.put(9100, sampleList);
            sampleMap.put(9300, sampleList);
            sampleMap.put(9500, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(5100, sampleList);
            sampleMap.put(5300, sampleList);
            sampleMap.put(5500, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(10550, sampleList);
            // 10750 and 10950 replace the lists from the block at 10750. That block had already
            // lost 11150 to the block at 11150, so none of its keys survives.
            sampleMap.put(10750, sampleList);
            sampleMap.put(10950, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(13400, sampleList);
            sampleMap.put(13600, sampleList);
            sampleMap.put(13800, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            // Final owner of 1800, 2000 and 2200. These keys had been stored by the blocks at
            // 1400, 1600 and 2000, and this write is the last for each.
            sampleMap.put(1800, sampleList);
            sampleMap.put(2000, sampleList);
            sampleMap.put(2200, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_shhh");
            sampleMap.put(19900, sampleList);
            sampleMap.put(20100, sampleList);
            sampleMap.put(20300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            sampleMap.put(10400, sampleList);
            sampleMap.put(10600, sampleList);
            sampleMap.put(10800, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            // 45450 and 45650 overwrite the block at 45250, which then keeps 45250 only. 45850 is
            // new here.
            sampleMap.put(45450, sampleList);
            sampleMap.put(45650, sampleList);
            sampleMap.put(45850, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_verse_2");
            sampleList.add("kloosless_idontmind_about_you_pad_2_loop");
            sampleMap.put(33600, sampleList);
            sampleMap.put(33800, sampleList);
            sampleMap.put(34000, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_idontmind_808_hat_closed_fast");
            // 13300 and 13500 replace the lists from the block at 13300. That block keeps 13700
            // only.
            sampleMap.put(13100, sampleList);
            sampleMap.put(13300, sampleList);
            sampleMap.put(13500, sampleList);
        }
        // Returns the kit 3 map. Because so many keys were written more than once, one block's
        // list may now be reachable through one, two or all three of its keys.
        return sampleMap;
    }

    /**
     * Fills the kit 4 table. The overlaps here come mostly from 909 kick and stomp blocks that
     * repeat keys of neighbouring blocks. In a few places a single-name block replaces a two-name
     * list, which shortens what those keys return, for example at 57050 and 57250.
     */
    private static Map<Integer, List<String>> buildSelcouthMap() {
        // A new map per call, separate from the kit 1 to 3 tables, so keys shared with other kits,
        // such as 36600 or 55250, are looked up only among this kit's blocks.
        Map<Integer, List<String>> sampleMap = new HashMap<>();
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            sampleMap.put(36600, sampleList);
            sampleMap.put(36800, sampleList);
            sampleMap.put(37000, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            // 35750 and 35950 are rewritten by the kick block at 35550, which comes later. This
            // list stays reachable only through 36150.
            sampleMap.put(35750, sampleList);
            sampleMap.put(35950, sampleList);
            sampleMap.put(36150, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            sampleMap.put(35200, sampleList);
            sampleMap.put(35400, sampleList);
            sampleMap.put(35600, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_orca_2");
            sampleMap.put(21400, sampleList);
            sampleMap.put(21600, sampleList);
            sampleMap.put(21800, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_stomp");
            sampleMap.put(39450, sampleList);
            sampleMap.put(39650, sampleList);
            sampleMap.put(39850, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_1");
            // A list of two, with the kick at index 0 and choir_buss_1_1 at index 1. The kick
            // block at 56850 later rewrites 57050 and 57250. Only 57450 still returns both names.
            sampleMap.put(57050, sampleList);
            sampleMap.put(57250, sampleList);
            sampleMap.put(57450, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_1");
            sampleMap.put(55250, sampleList);
            sampleMap.put(55450, sampleList);
            sampleMap.put(55650, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_2");
            sampleMap.put(30000, sampleList);
            sampleMap.put(30200, sampleList);
            sampleMap.put(30400, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_3");
            sampleList.add("kloosless_selcouth_original_mix_orca_3");
            sampleMap.put(15050, sampleList);
            sampleMap.put(15250, sampleList);
            sampleMap.put(15450, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_2");
            sampleMap.put(76100, sampleList);
            sampleMap.put(76300, sampleList);
            sampleMap.put(76500, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_1");
            sampleMap.put(56900, sampleList);
            sampleMap.put(57100, sampleList);
            sampleMap.put(57300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_1");
            sampleMap.put(53550, sampleList);
            sampleMap.put(53750, sampleList);
            sampleMap.put(53950, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_2_3");
            sampleMap.put(19650, sampleList);
            sampleMap.put(19850, sampleList);
            sampleMap.put(20050, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            // Name strings are kept exactly as written, including the doubled underscore. A name
            // that differs by even one character would be a different string to whatever later
            // uses this list.
            sampleList.add("kloosless_selcouth_original_mix_bass_buss__5_6_2");
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_4");
            sampleMap.put(74200, sampleList);
            sampleMap.put(74400, sampleList);
            sampleMap.put(74600, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_4");
            sampleMap.put(25200, sampleList);
            sampleMap.put(25400, sampleList);
            sampleMap.put(25600, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            sampleMap.put(18400, sampleList);
            sampleMap.put(18600, sampleList);
            sampleMap.put(18800, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_4");
            sampleList.add("kloosless_selcouth_original_mix_melody_main_1");
            sampleMap.put(16950, sampleList);
            sampleMap.put(17150, sampleList);
            sampleMap.put(17350, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_3");
            sampleList.add("kloosless_selcouth_original_mix_orca_3");
            sampleMap.put(50500, sampleList);
            sampleMap.put(50700, sampleList);
            sampleMap.put(50900, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_1");
            sampleList.add("kloosless_selcouth_original_mix_orca_1");
            sampleMap.put(28050, sampleList);
            sampleMap.put(28250, sampleList);
            sampleMap.put(28450, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_2");
            sampleMap.put(43750, sampleList);
            sampleMap.put(43950, sampleList);
            sampleMap.put(44150, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_2_2");
            sampleMap.put(1350, sampleList);
            sampleMap.put(1550, sampleList);
            sampleMap.put(1750, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_shaker");
            sampleMap.put(58350, sampleList);
            sampleMap.put(58550, sampleList);
            sampleMap.put(58750, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            // 37050 and 37250 are overwritten by the very next block, which holds the same kick
            // name in a separate list. This list keeps only 37450.
            sampleMap.put(37050, sampleList);
            sampleMap.put(37250, sampleList);
            sampleMap.put(37450, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            sampleMap.put(36850, sampleList);
            // This put and the next replace the lists stored at 37050 and 37250 just above. Key
            // 36850 is not written by any other block.
            sampleMap.put(37050, sampleList);
            sampleMap.put(37250, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_stomp");
            // 29750 and 29950 are taken later by the kick block at 29550, so a lookup there
            // returns the kick, not the stomp. Only 30150 keeps the stomp list.
            sampleMap.put(29750, sampleList);
            sampleMap.put(29950, sampleList);
            sampleMap.put(30150, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_2");
            sampleList.add("kloosless_selcouth_original_mix_orca_2");
            sampleMap.put(13250, sampleList);
            sampleMap.put(13450, sampleList);
            sampleMap.put(13650, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_3");
            sampleList.add("kloosless_selcouth_original_mix_orca_3");
            sampleMap.put(48650, sampleList);
            sampleMap.put(48850, sampleList);
            sampleMap.put(49050, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            sampleMap.put(26700, sampleList);
            // 26900 and 27100 are written again by the kick block at 26900, which comes later.
            // This list answers only at 26700.
            sampleMap.put(26900, sampleList);
            sampleMap.put(27100, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_bass_buss__5_6_1");
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_3");
            sampleMap.put(72900, sampleList);
            sampleMap.put(73100, sampleList);
            sampleMap.put(73300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_4");
            sampleMap.put(71650, sampleList);
            sampleMap.put(71850, sampleList);
            sampleMap.put(72050, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_1");
            sampleList.add("kloosless_selcouth_original_mix_orca_1");
            sampleMap.put(41550, sampleList);
            sampleMap.put(41750, sampleList);
            sampleMap.put(41950, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_stomp");
            // 58050 and 58250 are reused by the stomp block at 57850 right after the next block.
            // Only 58450 keeps this list.
            sampleMap.put(58050, sampleList);
            sampleMap.put(58250, sampleList);
            sampleMap.put(58450, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_3");
            sampleList.add("kloosless_selcouth_original_mix_orca_3");
            sampleMap.put(62600, sampleList);
            sampleMap.put(62800, sampleList);
            sampleMap.put(63000, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_fx2");
            sampleMap.put(64900, sampleList);
            sampleMap.put(65100, sampleList);
            sampleMap.put(65300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_stomp");
            sampleMap.put(57850, sampleList);
            // Replaces the values at 58050 and 58250 with this block's stomp list. The name is the
            // same, so only the object identity under those keys changes.
            sampleMap.put(58050, sampleList);
            sampleMap.put(58250, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_3");
            sampleMap.put(31900, sampleList);
            sampleMap.put(32100, sampleList);
            sampleMap.put(32300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_3");
            sampleMap.put(46050, sampleList);
            sampleMap.put(46250, sampleList);
            sampleMap.put(46450, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            sampleMap.put(29300, sampleList);
            sampleMap.put(29500, sampleList);
            sampleMap.put(29700, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_4");
            sampleList.add("kloosless_selcouth_original_mix_orca_4");
            sampleMap.put(8550, sampleList);
            sampleMap.put(8750, sampleList);
            sampleMap.put(8950, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            // 38650 and 38850 are later taken by the kick block at 38450, so this list answers
            // only at 39050.
            sampleMap.put(38650, sampleList);
            sampleMap.put(38850, sampleList);
            sampleMap.put(39050, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            sampleMap.put(57200, sampleList);
            sampleMap.put(57400, sampleList);
            sampleMap.put(57600, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_orca_3");
            sampleMap.put(46100, sampleList);
            sampleMap.put(46300, sampleList);
            sampleMap.put(46500, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_2");
            sampleList.add("kloosless_selcouth_original_mix_orca_2");
            sampleMap.put(60250, sampleList);
            sampleMap.put(60450, sampleList);
            sampleMap.put(60650, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_melody_main");
            sampleMap.put(33300, sampleList);
            sampleMap.put(33500, sampleList);
            sampleMap.put(33700, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            sampleMap.put(29550, sampleList);
            // This put and the next overwrite the stomp list at 29750 and 29950. A lookup there
            // returns the 909 kick name.
            sampleMap.put(29750, sampleList);
            sampleMap.put(29950, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_3");
            sampleMap.put(47850, sampleList);
            sampleMap.put(48050, sampleList);
            sampleMap.put(48250, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_bass_buss__5_6_1");
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_2");
            sampleMap.put(68600, sampleList);
            sampleMap.put(68800, sampleList);
            sampleMap.put(69000, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            sampleMap.put(56850, sampleList);
            // This put and the next turn 57050 and 57250 from the kick-and-choir pair into the
            // single kick name. Trace for 57050: list size 2 from the earlier block, then size 1
            // after this put.
            sampleMap.put(57050, sampleList);
            sampleMap.put(57250, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_stomp");
            sampleMap.put(18650, sampleList);
            sampleMap.put(18850, sampleList);
            sampleMap.put(19050, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            sampleMap.put(26350, sampleList);
            sampleMap.put(26550, sampleList);
            sampleMap.put(26750, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_melody_main");
            sampleMap.put(25250, sampleList);
            sampleMap.put(25450, sampleList);
            sampleMap.put(25650, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            sampleMap.put(38800, sampleList);
            sampleMap.put(39000, sampleList);
            sampleMap.put(39200, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_fx3");
            sampleMap.put(75100, sampleList);
            sampleMap.put(75300, sampleList);
            sampleMap.put(75500, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_orca_3");
            sampleMap.put(47900, sampleList);
            sampleMap.put(48100, sampleList);
            sampleMap.put(48300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            // 26900 and 27100 replace the lists from the block at 26700. 27300 is a key no other
            // block uses.
            sampleMap.put(26900, sampleList);
            sampleMap.put(27100, sampleList);
            sampleMap.put(27300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_stomp");
            sampleMap.put(37350, sampleList);
            sampleMap.put(37550, sampleList);
            sampleMap.put(37750, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_orca_3");
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_3");
            sampleMap.put(5900, sampleList);
            sampleMap.put(6100, sampleList);
            sampleMap.put(6300, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_2_1");
            sampleMap.put(33950, sampleList);
            sampleMap.put(34150, sampleList);
            sampleMap.put(34350, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_orca_2");
            sampleMap.put(30050, sampleList);
            sampleMap.put(30250, sampleList);
            sampleMap.put(30450, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            sampleMap.put(29450, sampleList);
            sampleMap.put(29650, sampleList);
            sampleMap.put(29850, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_percussion_tubular_bell_002");
            sampleMap.put(81250, sampleList);
            sampleMap.put(81450, sampleList);
            sampleMap.put(81650, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_1");
            sampleList.add("kloosless_selcouth_original_mix_orca_1");
            sampleMap.put(11600, sampleList);
            sampleMap.put(11800, sampleList);
            sampleMap.put(12000, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            sampleMap.put(18200, sampleList);
            // Overwrites 18400 and, in the next line, 18600, both stored by the block at 18400.
            // That block keeps 18800 only.
            sampleMap.put(18400, sampleList);
            sampleMap.put(18600, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            sampleMap.put(18050, sampleList);
            sampleMap.put(18250, sampleList);
            sampleMap.put(18450, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_2");
            sampleList.add("kloosless_selcouth_original_mix_orca_2");
            sampleMap.put(3850, sampleList);
            sampleMap.put(4050, sampleList);
            sampleMap.put(4250, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_orca_3");
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_3");
            sampleMap.put(47100, sampleList);
            sampleMap.put(47300, sampleList);
            sampleMap.put(47500, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_4");
            sampleList.add("kloosless_selcouth_original_mix_orca_4");
            sampleMap.put(51450, sampleList);
            sampleMap.put(51650, sampleList);
            sampleMap.put(51850, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_4");
            sampleList.add("kloosless_selcouth_original_mix_melody_main");
            sampleMap.put(64050, sampleList);
            sampleMap.put(64250, sampleList);
            sampleMap.put(64450, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_3");
            sampleList.add("kloosless_selcouth_original_mix_orca_3");
            sampleMap.put(23400, sampleList);
            sampleMap.put(23600, sampleList);
            sampleMap.put(23800, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            sampleMap.put(35550, sampleList);
            // 35750 and 35950 take over from the block at 35750. Its remaining key is 36150.
            sampleMap.put(35750, sampleList);
            sampleMap.put(35950, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_1");
            sampleList.add("kloosless_selcouth_original_mix_orca_1");
            sampleMap.put(1200, sampleList);
            sampleMap.put(1400, sampleList);
            sampleMap.put(1600, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_2");
            sampleMap.put(21350, sampleList);
            sampleMap.put(21550, sampleList);
            sampleMap.put(21750, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_1");
            sampleList.add("kloosless_selcouth_original_mix_orca_1");
            sampleMap.put(19150, sampleList);
            sampleMap.put(19350, sampleList);
            sampleMap.put(19550, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_bass_buss__5_6");
            sampleMap.put(71600, sampleList);
            sampleMap.put(71800, sampleList);
            sampleMap.put(72000, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_909_kick");
            sampleMap.put(38450, sampleList);
            // 38650 and 38850 were first set by the block at 38650. This later block wins for
            // both, and 38450 is new.
            sampleMap.put(38650, sampleList);
            sampleMap.put(38850, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_reverse_elements");
            sampleMap.put(49150, sampleList);
            sampleMap.put(49350, sampleList);
            sampleMap.put(49550, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_orca_2");
            sampleMap.put(43800, sampleList);
            sampleMap.put(44000, sampleList);
            sampleMap.put(44200, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_4");
            sampleMap.put(33250, sampleList);
            sampleMap.put(33450, sampleList);
            sampleMap.put(33650, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_bass_buss__5_6_2");
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_3");
            sampleMap.put(70250, sampleList);
            sampleMap.put(70450, sampleList);
            sampleMap.put(70650, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_bass_buss__5_6");
            sampleList.add("kloosless_selcouth_original_mix_choir_buss_1_1");
            sampleMap.put(67000, sampleList);
            sampleMap.put(67200, sampleList);
            sampleMap.put(67400, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_stomp");
            sampleMap.put(36000, sampleList);
            sampleMap.put(36200, sampleList);
            sampleMap.put(36400, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_original_mix_orca_3");
            sampleMap.put(31950, sampleList);
            sampleMap.put(32150, sampleList);
            sampleMap.put(32350, sampleList);
        }
        {
            List<String> sampleList = new ArrayList<>();
            sampleList.add("kloosless_selcouth_stomp");
            sampleMap.put(27150, sampleList);
            sampleMap.put(27350, sampleList);
            sampleMap.put(27550, sampleList);
        }
        // Returns the kit 4 map. For a key written by more than one block, the value is the list
        // from the block lowest in this method. A key between blocks, or outside every block, has
        // no entry and get returns null.
        return sampleMap;
    }
}
