/*
 * Runs the main screen as a two-slide horizontal layout: a menu two-thirds of the screen wide,
 * then a full-width MusicPadView. Menu taps either swap the menu list's adapter (sounds or loops),
 * switch pad view modes, or record from the microphone. Each recording's cache file path is
 * appended to recordings, and its index there is the sourceId that stopRecording, playSource,
 * releaseSource and addTrack share. onResume starts the pad view's sensor, ticker and sequencer,
 * and onPause stops them, so they run only while the screen is in front.
 */
package com.dj.pad.music.pushpad.electro.house.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dj.pad.music.pushpad.electro.house.R;
import com.dj.pad.music.pushpad.electro.house.audio.AudioEngine;
import com.dj.pad.music.pushpad.electro.house.main.LoadingDialog;
import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.main.RateDialogHelper;
import com.dj.pad.music.pushpad.electro.house.main.SlideView;
import com.dj.pad.music.pushpad.electro.house.main.SongListAdapter;
import com.dj.pad.music.pushpad.electro.house.main.TrackListAdapter;
import com.dj.pad.music.pushpad.electro.house.pads.MediaEntry;
import com.dj.pad.music.pushpad.electro.house.pads.TrackScheduler;
import com.dj.pad.music.pushpad.electro.house.utilities.AlarmScheduler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The main screen: the pad view beside a sliding menu. The menu slides in from the left; it holds
 * the scene choices, the sound and loop lists and the recording and sharing actions. Where the
 * device offers low-latency audio, the native audio engine runs and the fx bars are on.
 */
public class MTCursor extends AppCompatActivity {

    /**
     * Static, so the value outlives one activity instance in the same process; onCreate resets it
     * so a new screen starts with the menu marked closed.
     */
    public static boolean menuOpen = false;

    /**
     * Set from the low-latency audio feature; audioEngine is only created when this is true and
     * stays null otherwise.
     */
    public boolean fxActivated;
    public AudioEngine audioEngine;
    public boolean recording = false;
    public TextView gridButton, trainingText, freeText;

    /**
     * Returning true marks the error as handled, so the player does not go on to call its
     * completion listener.
     */
    public MediaPlayer.OnErrorListener playerErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.e("MTCursor", "media player error " + what + "/" + extra);
            return true;
        }
    };

    private MusicPadView padView;
    private SlideView slideView;
    private int menuWidth;
    private ListView menuList;
    private EditText filterText;
    private SongListAdapter songAdapter;
    private LoadingDialog loadingDialog;
    private MediaRecorder recorder;
    private final List<String> recordings = new ArrayList<String>();
    private MediaPlayer previewPlayer, sourcePlayer;
    /**
     * Index into recordings of the file sourcePlayer holds, or -1 before any play; releaseSource
     * compares against it.
     */
    private int sourcePlaying = -1;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared here because a static value can still be true from an earlier instance of this
        // screen.
        menuOpen = false;
        fxActivated = getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);
        if (fxActivated) {
            audioEngine = new AudioEngine();
        }
        setContentView(R.layout.activity_mt_cursor);
        slideView = (SlideView) findViewById(R.id.slideView);
        View menu = getLayoutInflater().inflate(R.layout.menu_mt_cursor, null);
        gridButton = (TextView) menu.findViewById(R.id.gridButton);
        trainingText = (TextView) menu.findViewById(R.id.trainingText);
        freeText = (TextView) menu.findViewById(R.id.freeText);
        menuList = (ListView) menu.findViewById(R.id.menuList);
        filterText = (EditText) menu.findViewById(R.id.filterText);
        filterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // songAdapter is null while the loops list is shown, so typing has no effect then.
                if (songAdapter != null) {
                    songAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // For example, a 1080-pixel-wide screen gives a 720-pixel menu.
        menuWidth = metrics.widthPixels * 2 / 3;
        padView = new MusicPadView(this, metrics.widthPixels, metrics.heightPixels,
                (SensorManager) getSystemService(SENSOR_SERVICE), getWindowManager().getDefaultDisplay());
        // sized before the slides are laid out, so the pad view never lays out empty
        menu.setLayoutParams(new LinearLayout.LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        padView.setLayoutParams(new LinearLayout.LayoutParams(metrics.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT));
        slideView.addSlides(new View[]{menu, padView}, 1, new SlideView.SlideCallback() {
            @Override
            public void onBeforeLayout() {
            }

            @Override
            public void onMeasureSlide(int pos, int width, int height, int[] out) {
                // Slide 0 is the menu and gets menuWidth; every other slide gets the full screen
                // width, with the height always matching the parent.
                out[0] = pos == 0 ? menuWidth : metrics.widthPixels;
                out[1] = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        });

        loadingDialog = new LoadingDialog(this, getString(R.string.app_name), R.drawable.wheel,
                R.drawable.stop, R.string.loading, 1000);
        loadingDialog.show();
        padView.reloadScene();
        // the scene is drawn 2 s after its last pad is placed
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        }, 2500);

        RateDialogHelper.checkRatePrompt(this, getResources());
        AlarmScheduler.setAlarm(this, 20);
    }

    @Override
    protected void onResume() {
        super.onResume();
        padView.registerSensor();
        padView.startTicker();
        padView.startSequencer();
    }

    @Override
    protected void onPause() {
        // Sensor and playback are stopped before the superclass call, while the pad view is still
        // fully active.
        padView.unregisterSensor();
        padView.stopAll();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed dismiss so it cannot run after destruction; the direct dismiss
        // covers a screen closed within the 2.5 s wait.
        handler.removeCallbacksAndMessages(null);
        loadingDialog.dismiss();
        super.onDestroy();
    }

    public MusicPadView getPadView() {
        return padView;
    }

    /**
     * Slides the menu in or out.
     */
    public void toggleMenu() {
        // The flag flips first and picks the target: scroll 0 shows the menu, scroll menuWidth
        // (720 in the example above) hides it and leaves the pad view flush left.
        menuOpen = !menuOpen;
        slideView.smoothScrollTo(menuOpen ? 0 : menuWidth, 0);
    }

    public void onUpgradeAppButtonClicked(View view) {
        Intent intent = new Intent(this, BannerExample.class);
        intent.putExtra("retry", true);
        startActivity(intent);
    }

    public void onGridButtonClicked(View view) {
        // The same button opens whichever dialog fits the user's current mode.
        if (padView.isUserFree()) {
            padView.showFreeDialog();
        } else {
            padView.showTrainingDialog();
        }
    }

    public void onTrainingClicked(View view) {
        padView.showTrainingDialog();
    }

    public void onFreeClicked(View view) {
        padView.showFreeDialog();
    }

    /**
     * Lists every sound, by name, with the filter above the list.
     */
    public void onSoundsClicked(View view) {
        // Sorting a new list leaves the pad view's map untouched; compareTo is case-sensitive, so
        // "Zed" sorts before "bass".
        List<MediaEntry> entries = new ArrayList<MediaEntry>(padView.getMediaList().values());
        Collections.sort(entries, new Comparator<MediaEntry>() {
            @Override
            public int compare(MediaEntry a, MediaEntry b) {
                return a.getName().compareTo(b.getName());
            }
        });
        // Kept in the field so the filter text watcher can reach this adapter.
        songAdapter = new SongListAdapter(entries, this, this);
        menuList.setAdapter(songAdapter);
        filterText.setVisibility(View.VISIBLE);
    }

    public void onLoopsClicked(View view) {
        // Cleared so the filter text watcher stops filtering once the loops list replaces the
        // sounds list.
        songAdapter = null;
        menuList.setAdapter(new TrackListAdapter(padView.loopRecorders, this, this));
        filterText.setVisibility(View.GONE);
    }

    /**
     * Records a new loop from the pads pressed next; the menu button stops it.
     */
    public void onRecordLoopClicked(View view) {
        // loopRecorders also holds the REC tracks added by stopRecording, so the number counts
        // both: two loops and one recording make the next one LOOP 4.
        int number = padView.loopRecorders.size() + 1;
        TrackScheduler loop = new TrackScheduler(this, number, "LOOP " + number);
        padView.loopRecorder = loop;
        padView.loopRecorders.add(loop);
        padView.recordStartNanos = null;
        padView.enterLoopRecordMode();
        toggleMenu();
    }

    public void onMemorySaveClicked(View view) {
        padView.toggleMemorySave();
        toggleMenu();
    }

    public void onMemoryPlayClicked(View view) {
        padView.toggleMemoryPlay();
        toggleMenu();
    }

    public void onSaveSequenceClicked(View view) {
        // Saves into the sequence of whichever mode, free or training, the user is in.
        padView.saveSequence(padView.isUserFree() ? padView.currentFree : padView.currentTraining);
    }

    /**
     * Starts recording the performance from the microphone; the menu button, the view's stop or
     * this again stops it.
     */
    public void onRecordingClicked(View view) {
        if (recording) {
            stopRecording();
            return;
        }
        // Without the permission this call only asks for it and returns; recording starts on a
        // later tap once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        // Named from the current count, so the file's name matches the index it will get in
        // recordings: after two recordings the next is recording2.3gp at index 2.
        String path = new File(getCacheDir(), "recording" + recordings.size() + ".3gp").getPath();
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then output format, then encoder and output
        // file, then prepare before start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(path);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e("MTCursor", "recording failed", e);
            // Frees the microphone on failure; recording stays false and no path is added.
            recorder.release();
            recorder = null;
            return;
        }
        // Added only once start succeeded, so each path in the list belongs to a recording that
        // began.
        recordings.add(path);
        recording = true;
        toggleMenu();
    }

    /**
     * Ends the recording and lists it as a kind 1 track.
     */
    public void stopRecording() {
        if (recorder != null) {
            try {
                // stop throws a RuntimeException when too little was recorded; catching it lets
                // release still run.
                recorder.stop();
            } catch (RuntimeException e) {
                Log.e("MTCursor", "recording stop failed", e);
            }
            recorder.release();
            recorder = null;
        }
        recording = false;
        // The newest path is the last entry, so the first recording gets sourceId 0 and the label
        // REC 1.
        int sourceId = recordings.size() - 1;
        TrackScheduler track = new TrackScheduler(this, sourceId + 1, "REC " + (sourceId + 1));
        // Kind 1 makes addTrack place this as a pad that plays the file rather than a loop.
        track.kind = 1;
        track.sourceId = sourceId;
        padView.loopRecorders.add(track);
    }

    /**
     * Plays a recording.
     */
    public void playSource(int sourceId) {
        // Releasing the old player first means at most one recording plays at a time.
        if (sourcePlayer != null) {
            sourcePlayer.release();
        }
        sourcePlayer = new MediaPlayer();
        sourcePlaying = sourceId;
        try {
            sourcePlayer.setDataSource(recordings.get(sourceId));
            // prepare is synchronous here, so start runs on a ready player; a bad path lands in
            // the catch.
            sourcePlayer.prepare();
            sourcePlayer.start();
        } catch (IOException | RuntimeException e) {
            Log.e("MTCursor", "cannot play recording " + sourceId, e);
        }
    }

    /**
     * Stops and frees the player, when it plays this recording.
     */
    public void releaseSource(int sourceId) {
        // Releases only when the given id is the one playing, so acting on another track leaves
        // playback running.
        if (sourcePlayer != null && sourcePlaying == sourceId) {
            sourcePlayer.release();
            sourcePlayer = null;
        }
    }

    public void playPreview(MediaEntry entry) {
        if (previewPlayer != null) {
            previewPlayer.release();
        }
        // MediaPlayer.create returns null when the resource cannot be loaded, hence the check
        // before start.
        previewPlayer = MediaPlayer.create(this, entry.getResourceId());
        if (previewPlayer != null) {
            previewPlayer.start();
        }
    }

    /**
     * Places a sound in the first free slot, played in mode 2.
     */
    public void addEntry(MediaEntry entry, int groupSize) {
        padView.placeMedia(null, entry, null, null, null, 0, 0, 1, 2, groupSize);
    }

    /**
     * Places a loop (kind 0) on the grid as a pad that toggles it, or a recording (kind 1) as a
     * pad that plays the recorded file.
     */
    public void addTrack(TrackScheduler track, int sourceId, int kind) {
        if (kind == 0) {
            // A loop pad carries its track and uses play mode 3, the toggle mode in PadShape's
            // mode list.
            padView.placeMedia(track, track.entry, null, null, null, 0, 0, 1, 3, 0);
        } else {
            // Resource id 0 with the recording's file path, so the entry's sound comes from that
            // path.
            MediaEntry entry = new MediaEntry(0, track.label, false, false, "", track.label,
                    recordings.get(sourceId));
            padView.placeMedia(null, entry, null, null, null, 0, 0, 1, 2, 2);
        }
    }

    public void onRenameClicked(View view) {
        // The rename dialog always gets currentFree, whichever mode is active.
        RateDialogHelper.showRenameDialog(this, getResources(), padView.currentFree);
    }

    public void onRateClicked(View view) {
        startActivity(new Intent(this, ShareActivity.class));
    }

    /**
     * Offers the four web pages.
     */
    public void onWebClicked(View view) {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"YouTube", "SoundCloud", "Lyrics", "Images"},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(MTCursor.this, WebViewActivity.class);
                                // which is the index (0 to 3) of the tapped label, passed on as
                                // "type".
                                intent.putExtra("type", which);
                                startActivity(intent);
                            }
                        }).show();
    }
}
