/*
 * Draws a paged grid of sound pads, routes multi-touch input to per-pad controllers and runs the
 * timers that play, record and replay pad presses. Each touch is located through a hidden hit map
 * that every shape is painted into on every frame. Touch-down, move and release become
 * NoteOnEvent, NoteOffEvent and PadPressEvent objects, sent to every controller in machineEvents
 * and then in barEvents. A release first goes through onPadPressed, which handles the fixed menu,
 * grid-page and action buttons and the sequencer menu. The mode flags decide which controller
 * class each pad gets, and every enter*Mode method rebuilds machineEvents for all pads.
 * reloadScene rebuilds the pads from stored scene strings on a worker thread, and the loading flag
 * holds back drawing and playback until two seconds after it finishes.
 */
package com.dj.pad.music.pushpad.electro.house.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MotionEventCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.Toast;

import com.dj.pad.music.pushpad.electro.house.AppResources;
import com.dj.pad.music.pushpad.electro.house.ColorHitMap;
import com.dj.pad.music.pushpad.electro.house.R;
import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;
import com.dj.pad.music.pushpad.electro.house.activity.BannerExample;
import com.dj.pad.music.pushpad.electro.house.control.ColorPadHandler;
import com.dj.pad.music.pushpad.electro.house.control.ControllerBase;
import com.dj.pad.music.pushpad.electro.house.control.DeleteMachineTimer;
import com.dj.pad.music.pushpad.electro.house.control.FxSelectController;
import com.dj.pad.music.pushpad.electro.house.control.FxValueController;
import com.dj.pad.music.pushpad.electro.house.control.MediaPadHandler;
import com.dj.pad.music.pushpad.electro.house.control.ModePadHandler;
import com.dj.pad.music.pushpad.electro.house.control.MoveMachineController;
import com.dj.pad.music.pushpad.electro.house.control.PadDragHandler;
import com.dj.pad.music.pushpad.electro.house.control.PadStateController;
import com.dj.pad.music.pushpad.electro.house.control.PadTrigger;
import com.dj.pad.music.pushpad.electro.house.control.PitchControl;
import com.dj.pad.music.pushpad.electro.house.control.PlayStateCycler;
import com.dj.pad.music.pushpad.electro.house.control.SequencerPlayController;
import com.dj.pad.music.pushpad.electro.house.control.ShapePadController;
import com.dj.pad.music.pushpad.electro.house.control.ShapePressController;
import com.dj.pad.music.pushpad.electro.house.control.VolumeControl;
import com.dj.pad.music.pushpad.electro.house.control.VolumePadHandler;
import com.dj.pad.music.pushpad.electro.house.mapping.NoteOffEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.NoteOnEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadPressEvent;
import com.dj.pad.music.pushpad.electro.house.pads.BarShape;
import com.dj.pad.music.pushpad.electro.house.pads.GridScroller;
import com.dj.pad.music.pushpad.electro.house.pads.MediaEntry;
import com.dj.pad.music.pushpad.electro.house.pads.Pad;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.pads.ScreenLayout;
import com.dj.pad.music.pushpad.electro.house.pads.TiltState;
import com.dj.pad.music.pushpad.electro.house.pads.TrackScheduler;
import com.dj.pad.music.pushpad.electro.house.render.HitTester;
import com.dj.pad.music.pushpad.electro.house.render.PadRenderer;
import com.dj.pad.music.pushpad.electro.house.samplemaps.GridCatalog;
import com.dj.pad.music.pushpad.electro.house.samplemaps.KitSampleMaps;
import com.dj.pad.music.pushpad.electro.house.samplemaps.SequenceStore;
import com.dj.pad.music.pushpad.electro.house.utilities.AppUtils;
import com.dj.pad.music.pushpad.electro.house.utilities.Prefs;
import com.dj.pad.music.pushpad.electro.house.utilities.SoundManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

public class MusicPadView extends View implements SensorEventListener {
	/**
	 * Starts true, so onDraw shows only the progress screen. The only code that sets it false is
	 * idleRunnable, which is posted two seconds after a scene load finishes. activateTraining,
	 * activateFree and the loader thread set it true again.
	 */
	private boolean loading = true;
	/**
	 * Fraction of scene entries handled so far, loadedCount / loadTotal. For example, 3 of 12
	 * names gives 0.25. The loader thread writes it and onDraw passes it to
	 * PadRenderer.drawLoading on the UI thread.
	 */
	private float loadProgress = 0;
	private int loadedCount = 0, loadTotal = 0;

	/**
	 * Pause, in milliseconds, between the end of the loader loop and clearing loading. It lets the
	 * last placed pads settle before they are drawn and become touchable.
	 */
	private final int idleDelayMs = 2000;
	/**
	 * A Handler built with no arguments binds to the Looper of the thread that runs the
	 * constructor. Runnables posted from the loader thread therefore still run on that thread.
	 */
	private Handler idleHandler = new Handler();
	private Runnable idleRunnable = new Runnable() {
		@Override
		public void run() {
			loading = false;
		}
	};
	private Bitmap menuBitmap;
	private Bitmap volumeBitmap, modeBitmap, basketBitmap,
			editBitmap, playBitmap, stopBitmap, moveBitmap, tempoBitmap,
			seqBitmap, pitchBitmap, wheelBitmap, handBitmap;
	private Paint textPaint, strokePaint, bgPaint, gradientPaint;
	private int accentColor;
	private Bitmap gridABitmap, gridBBitmap, gridCBitmap, gridDBitmap, gridEBitmap,
			gridFBitmap, gridGBitmap, gridHBitmap;

	/**
	 * setStartTime turns the initial 0 into the time of construction.
	 */
	private long startTimeMillis = 0;

	/**
	 * Set through setDeleteMachineEvent. The main tick checks it every 50 ms and, while it is
	 * non-null, removes that controller's pad before handling any move or training end.
	 */
	private ControllerBase deleteMachineEvent;

	private float dpiX, dpiY;
	/**
	 * Screen pixels per physical metre on each axis, derived from the display dpi. They convert
	 * TiltState positions in metres to pixels and size the ball bitmap.
	 */
	private float pixelsPerMeterX;
	private float pixelsPerMeterY;
	/**
	 * Scaled in the constructor to a 4 mm square. It is drawn only while autoSample is on.
	 */
	private Bitmap ballBitmap;
	/**
	 * Pixel origin added to each ball offset from TiltState. onSizeChanged centres it in the view.
	 */
	private float ballX, ballY;
	/**
	 * Accelerometer x and y after onSensorChanged remaps them to the current screen rotation.
	 */
	private float tiltX, tiltY;
	/**
	 * Half the distance the ball may travel, in metres. It is computed in onSizeChanged and passed
	 * only to the first TiltState created.
	 */
	private float tiltRangeX, tiltRangeY;
	/**
	 * sensorTimestamp is the raw event time and sensorReceivedNanos is System.nanoTime() when that
	 * event arrived. drawTiltPad uses the gap between them to extrapolate time between sensor
	 * events.
	 */
	private long sensorTimestamp;
	private long sensorReceivedNanos;
	private Sensor accelerometer;
	private Display display;

	/**
	 * Stays null until the first onSizeChanged. drawTiltPad, called from every onDraw, calls
	 * update on it, so it must exist before the first frame is drawn.
	 */
	private TiltState tiltState;
	/**
	 * The hosting activity, cast from the constructor's context. It supplies the menu, recording
	 * state, the audio engine and the context for toasts and dialogs.
	 */
	private MTCursor cursor;

	// active touches by pointer id
	private Map<Long, PadPlacement> placements = new HashMap<>();
	// used for hit testing
	private ColorHitMap hitMap = new ColorHitMap();
	/**
	 * machines is filled from the loader thread in reloadScene and read on the UI thread. Touches
	 * are dispatched under the view's lock, which placeMedia holds while it adds a machine.
	 */
	private Collection<PadShape> machines = new Vector<PadShape>();
	/**
	 * Bar shapes painted into the hit map by drawBars. Entries are added only when fx is
	 * activated, so otherwise the loop in drawBars draws nothing.
	 */
	private Collection<BarShape> bars = new Vector<BarShape>();
	/**
	 * One controller per pad, of the class that matches the active mode. Each enter*Mode method
	 * clears it and refills it for every pad, and addMachine appends to it. placeShape, moveShape
	 * and releaseShape send every touch event to each entry.
	 */
	private Collection<ControllerBase> machineEvents = new Vector<ControllerBase>();
	/**
	 * Holds the PadDragHandler created in the constructor. The touch dispatch in this class walks
	 * only machineEvents and barEvents.
	 */
	public Collection<ControllerBase> dragEvents = new Vector<ControllerBase>();
	/**
	 * Controllers for the fx value bars, the fx select bar and the menu corner. They receive every
	 * touch event after all pad controllers.
	 */
	public Collection<ControllerBase> barEvents = new Vector<ControllerBase>();
	/**
	 * Media names already on the grid. placeMedia refuses a name already in this list, and
	 * reloadScene empties it.
	 */
	private Collection<String> usedSampleIds = new Vector<String>();
	private SensorManager sensorManager;
	/**
	 * createLayouts builds both from identical arguments. Pad drawing mostly reads layout, while
	 * the menu panels and button rows read sequencerLayout.
	 */
	public ScreenLayout layout, sequencerLayout;
	/**
	 * Maps a pad to the controller addMachine made for it. reloadScene clears it and
	 * deleteSelectedMachine removes the deleted pad's entry.
	 */
	private Map<PadShape, ControllerBase> eventByMachine = new HashMap<PadShape, ControllerBase>();
	/**
	 * Slot id to pad, where placeMedia numbers slots down each column and on across columns
	 * starting from 1. The sequencer, lock mode and auto-sample look pads up here by slot, and
	 * swapMovedMachines exchanges two entries.
	 */
	private Map<Integer, PadShape> machinesById = new HashMap<Integer, PadShape>();
	/**
	 * Maps a training time in milliseconds, a multiple of 50, to the pad names due then.
	 * reloadStepTriggers points releaseTriggers at the same map object, so both lookups read one
	 * map.
	 */
	private Map<Integer, List<String>> pressTriggers = new HashMap<Integer, List<String>>();
	private Map<Integer, List<String>> releaseTriggers = new HashMap<Integer, List<String>>();
	/**
	 * Keyed by the memoryTicks value at the moment of each press or release. Presses that land in
	 * the same 50 ms tick share one list.
	 */
	private Map<Integer, List<PadShape>> memoryPresses = new HashMap<Integer, List<PadShape>>();
	private Map<Integer, List<PadShape>> memoryReleases = new HashMap<Integer, List<PadShape>>();
	/**
	 * Every recorder in loopRecorders is cancelled by clearSequencerState and pausePlayback.
	 * loopRecorder is dereferenced by stopActiveModes, recordLoopAdd and recordLoopRemove, so it
	 * must be set before loop recording is used.
	 */
	public List<TrackScheduler> loopRecorders = new ArrayList<TrackScheduler>();
	public TrackScheduler loopRecorder;

	/**
	 * Tempo for the sequencer, changed in steps of 10 within 60 to 240 in tempo mode. The step
	 * delay is 1000 / (bpm / 60) ms, so 120 bpm gives 500 ms per step.
	 */
	private int bpm = 120;

	/**
	 * Created only when fx is activated and null otherwise. drawBars compares shapes with them by
	 * reference.
	 */
	private BarShape barBottom, fxSelectBar, barTop, menuCorner;
	/**
	 * resetModes clears the pad-controller modes from normalMode to loopRecordMode. sequencerMode,
	 * tempoMode, lockMode, recordingMode and playReady are set separately by the button handlers.
	 */
	private boolean sequencerMode = false, tempoMode = false,
			lockMode = false, playReady = true, recordingMode = false,
			menuOpen = false, normalMode = true, volumeMode = false,
			pitchMode = false, playCycleMode = false, volumeStepMode = false,
			colorStepMode = false, modeStepMode = false, deleteMode = false,
			moveMode = false, selectMode = false, memoryMode = false,
			loopRecordMode = false, fxStepMode = false;

	/**
	 * Cycles 0, 1, 2 from sequencer menu cell (3,3) and is handed to the pad and panel drawing
	 * code.
	 */
	private int pitchModeIndex = 0;

	// sequencer
	private boolean showGrid = false, sequencerLocked = false,
			highlighted = false, trainingActive = false,
			premiumUnlocked = false;

	// memory play
	private boolean memorySaving = false, memoryPlaying = false;

	/**
	 * Grows by 50 on each main tick and is never reset. The five-minute check tests it modulo
	 * 300000, which is a multiple of 50, so each five-minute mark is hit exactly.
	 */
	private int elapsedMs = 0;
	/**
	 * Milliseconds since training started. The tick advances it by 50 and uses it as the key into
	 * pressTriggers and releaseTriggers.
	 */
	private int trainingStep = 0;

	// recording
	public Long recordStartNanos;

	// memory play
	private int memoryTicks = 0, memoryPlayTicks = 0;

	/**
	 * The sequencer runnable wraps 16 back to 0 before incrementing, so the indices actually used
	 * run from 1 to 16. Each entry's steps array therefore needs at least 17 elements.
	 */
	private int sequencerStep = 0;
	/**
	 * Slot ids the sequencer plays. deleteSelectedMachine casts the id to Integer so that
	 * List.remove removes by value, not by index.
	 */
	private List<Integer> activatedSlots = new ArrayList<Integer>();
	/**
	 * Slot edited in lock mode and shown by drawMemoryPanel. setLockMode replaces it.
	 */
	public int selectedSlot = 25;
	/**
	 * Current grid page, 0 to 7. It selects the grid icon and drives cycleGridPage.
	 */
	private int gridPage = 0;
	/**
	 * Next slot auto-sample triggers. It runs from 1 to 84 and then wraps back to 1.
	 */
	private int nextSampleId = 1;
	/**
	 * Set when the ball crosses x = cellWidth and cleared once it comes back below half a cell.
	 * The gap between the two thresholds means each swing triggers only one slot.
	 */
	private boolean sampleWrapped = false;
	private boolean autoSample = false;

	// main 50 ms tick: training steps, pending delete/move, usage time, playback positions
	private Handler tickHandler = new Handler();
	/**
	 * Reposts itself every 50 ms from startTicker until stopTicker removes it. Each call to
	 * startTicker starts its own chain, so it should be called only while the ticker is stopped.
	 */
	private Runnable tickRunnable = new Runnable() {
		@Override
		public void run() {
			elapsedMs = elapsedMs + 50;
			if (trainingActive) {
				// The two checks are separate, so a step listing both switch-A and switch-B cycles
				// the page twice.
				trainingStep = trainingStep + 50;
				if (pressTriggers != null && pressTriggers.get(trainingStep) != null
						&& pressTriggers.get(trainingStep).contains("switch-A")) {
					Toast.makeText(cursor, "SWITCH A ", Toast.LENGTH_LONG).show();
					cycleGridPage();
				}
				if (pressTriggers != null && pressTriggers.get(trainingStep) != null
						&& pressTriggers.get(trainingStep).contains("switch-B")) {
					Toast.makeText(cursor, "SWITCH B ", Toast.LENGTH_LONG).show();
					cycleGridPage();
				}
			}
			// Only one of these runs per tick. A pending delete comes first, then a swap, but only
			// once both move controllers are set, and then the end of training.
			if (deleteMachineEvent != null) {
				deleteSelectedMachine();
			} else if (moveMachineEvent1 != null && moveMachineEvent2 != null) {
				swapMovedMachines();
			} else if (GridCatalog.isTrainingOver(trainingActive, currentTraining, trainingStep)) {
				trainingStep = 0;
				trainingActive = false;
				Snackbar.make(MusicPadView.this,
						getResources().getString(R.string.training_end), Snackbar.LENGTH_INDEFINITE)
						.setAction(getResources().getString(R.string.tutorial_movie),
								new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										GridCatalog.openTutorial(cursor, currentTraining, currentFree, userIsFree);
									}
								}).show();
			}
			// every five minutes of use
			if (elapsedMs % 300000 == 0) {
				// Adds 5 to the stored usage count every 300000 ms of ticking. The training and
				// free dialogs read this count to decide which choices are unlocked.
				int usage = Prefs.getInt(getContext(), "PREF_TIME_USAGE", 0);
				Prefs.putInt(getContext(), "PREF_TIME_USAGE", usage + 5);
				// Users without premium get the menu closed if it is open, then BannerExample
				// started.
				if (!premiumUnlocked) {
					if (MTCursor.menuOpen) {
						cursor.toggleMenu();
					}
					Intent intent = new Intent(cursor, BannerExample.class);
					cursor.startActivity(intent);
				}
			}
			// Advances each entry's position by one tick while it is strictly between 0 and its
			// duration, and wraps it to 0 once it reaches the duration. With a duration of 1000,
			// position 950 becomes 1000 and is reset to 0 in the same tick. A position of 0 does
			// not advance here.
			if (!loading) {
				for (PadShape shape : machines) {
					if (shape.entry.getPosition() > 0 && shape.entry.getPosition() < shape.entry.getDuration()) {
						shape.entry.setPosition(shape.entry.getPosition() + 50);
					}
					if (shape.entry.getPosition() >= shape.entry.getDuration()) {
						shape.entry.setPosition(0);
					}
				}
				// fade starts at 0 in setLastPressedShape and gains 0.1 each tick. After about ten
				// ticks, roughly half a second, the field is cleared so another pad can take the
				// highlight.
				if (lastPressedShape != null) {
					lastPressedShape.fade = lastPressedShape.fade + 0.1F;
					if (lastPressedShape.fade >= 1.0F) {
						lastPressedShape = null;
					}
				}
			}
			// Queues the next tick before invalidating, so the view redraws at about 20 frames a
			// second while the ticker runs.
			tickHandler.postDelayed(tickRunnable, 50L);
			invalidate();
		}
	};

	private Handler memoryHandler = new Handler();
	/**
	 * Counter that keys memory recording. It adds 50 every 50 ms while saving, and saveMemoryPress
	 * and saveMemoryRelease file each event under the current value.
	 */
	private Runnable memoryRunnable = new Runnable() {
		@Override
		public void run() {
			memoryTicks = memoryTicks + 50;
			memoryHandler.postDelayed(memoryRunnable, 50L);
		}
	};

	/**
	 * Scratch lists shared by the memory save methods, memory replay and saveSequence.
	 */
	List<PadShape> currentPresses;
	List<PadShape> currentReleases;

	private Handler memoryPlayHandler = new Handler();
	/**
	 * Replays memory on the same 50 ms grid it was recorded on. Shapes in memoryPresses mute their
	 * group and start playing; shapes in memoryReleases stop. The tick is added before the lookup,
	 * so the first key read is 50. It stops itself once it reaches memoryTicks.
	 */
	private Runnable memoryPlayRunnable = new Runnable() {
		@Override
		public void run() {
			memoryPlayTicks = memoryPlayTicks + 50;
			if (!loading) {
				// This reuses currentPresses, the field saveMemoryPress fills and saveSequence
				// passes on. Playback therefore changes what a later save receives.
				currentPresses = memoryPresses.get(memoryPlayTicks);
				if (currentPresses != null && !currentPresses.isEmpty()) {
					for (PadShape shape : currentPresses) {
						muteSimilarMachines(shape);
						shape.setPlaying(false);
					}
				}
				currentReleases = memoryReleases.get(memoryPlayTicks);
				if (currentReleases != null && !currentReleases.isEmpty()) {
					for (PadShape shape : currentReleases) {
						shape.stop();
					}
				}
			}
			// Example: with memoryTicks 200 the replay looks up 50, 100, 150 and 200, then stops,
			// because 200 is not less than 200.
			if (memoryPlayTicks < memoryTicks) {
				memoryPlayHandler.postDelayed(memoryPlayRunnable, 50L);
				return;
			}
			memoryPlaying = false;
			stopMemoryPlay();
		}
	};

	// sequencer mode: 16 steps
	private Handler sequencerHandler = new Handler();
	/**
	 * Plays one sequencer step per beat. The runnable reposts itself with a delay derived from
	 * bpm, so a tempo change applies from the next step.
	 */
	private Runnable sequencerRunnable = new Runnable() {
		@Override
		public void run() {
			if (sequencerStep == 16) {
				sequencerStep = 0;
			}
			sequencerStep++;
			if (!loading) {
				for (Integer slot : activatedSlots) {
					PadShape shape = machinesById.get(slot);
					// A slot sounds only if it still maps to a pad whose entry is sequenced and
					// has the current step set. Clearing triggered first lets setPlaying restart a
					// pad that is already triggered.
					if (shape != null && shape.entry != null && shape.entry.isSequenced()
							&& shape.entry.steps[sequencerStep]) {
						shape.triggered = false;
						shape.setPlaying(false);
					}
				}
			}
			// The delay is truncated to whole milliseconds: 90 bpm gives 1000 / 1.5 = 666.67,
			// which becomes 666 ms.
			int delay = (int) (1000.0F / (bpm / 60.0F));
			sequencerHandler.postDelayed(sequencerRunnable, delay);
		}
	};

	/**
	 * Names the user starred or marked bad. loadMediaList reads them to set each entry's flags, so
	 * they must be loaded first.
	 */
	private List<String> listStarOn;
	private List<String> listBadOn;
	/**
	 * Every sound resource, keyed by its field name. reloadScene looks scene names up here and
	 * skips any name it does not find.
	 */
	private Map<String, MediaEntry> mediaList;
	/**
	 * The hit canvas is filled with this colour at the start of every frame. loadBitmaps sets all
	 * three to 0.
	 */
	private int bgRed, bgGreen, bgBlue;
	/**
	 * Whole-view rectangle that bounds the tiled background drawable.
	 */
	Rect bounds;
	private int viewWidth;
	private int viewHeight;
	/**
	 * Scratch cell coordinates of a button. Orientation 0 puts the menu, grid and action buttons
	 * along the top row at columns 0 to 2, and other orientations put them down the first column
	 * at rows 0 to 2. onPadPressed and drawControls both overwrite them before each use.
	 */
	private int gridColumn;
	private int gridRow;
	/**
	 * The pad currently fading after a press, passed to every pad's draw call.
	 */
	private PadShape lastPressedShape;
	Bitmap backgroundBitmap;
	BitmapDrawable backgroundDrawable;
	private Bitmap configBitmap;
	/**
	 * Scrolls all pads horizontally. Its offsets are applied relative to the current one, as
	 * cycleGridPage and reloadScene use them.
	 */
	private GridScroller gridScroller;
	/**
	 * Filled by the move controllers through setMoveMachineEvent1 and setMoveMachineEvent2. The
	 * tick swaps the two pads once both are set.
	 */
	private ControllerBase moveMachineEvent1;
	private ControllerBase moveMachineEvent2;
	/**
	 * Counted from 1: the dialogs preselect index value - 1 and store which + 1.
	 */
	public int currentTraining;
	public int currentFree;
	private SoundManager soundManager;
	public boolean userIsFree;

	/**
	 * Eight parallel lists loaded by loadSampleIds with '/' separators. Index i of each list
	 * describes the same scene entry.
	 */
	private String sceneNames;
	private String sceneSlotIds;
	private String sceneColors;
	private String sceneSpeeds;
	private String sceneFilterTypes;
	private String sceneFilterIntensities;
	private String sceneFilterSides;
	private String sceneFilterFrees;

	private AlertDialog trainingDialog, freeDialog;
	/**
	 * The player most recently made by loadMediaFile. A MediaEntry keeps it only when the result
	 * is 1.
	 */
	private MediaPlayer mediaPlayer;

	/**
	 * Per-pointer record. touch is the last position seen, and alpha, angle and speed get random
	 * values from 0 to 99 at touch-down.
	 */
	class PadPlacement {
		int alpha, angle, speed;
		public Pad touch;
		public long pointerId;
	}

	/**
	 * The order of setup matters. loadBitmaps must come before createLayouts, which reads the menu
	 * and grid icon heights, and layout must exist before initGradientPaint, the GridScroller and
	 * the fx bars use it.
	 */
	public MusicPadView(Context context, int width, int height, SensorManager sensorManager, Display display) {
		super(context);
        this.cursor = (MTCursor) context;
        this.viewWidth = width;
        this.viewHeight = height;

        loadBitmaps();
        createLayouts(cursor.fxActivated);

        textPaint = new Paint();
        strokePaint = new Paint();
        strokePaint.setAntiAlias(false);
		// initStrokePaint actually builds bgPaint, the opaque black fill drawn under the grid on
		// each frame.
		initStrokePaint();
		initGradientPaint();
        // Passing the field's initial 0 makes setStartTime record the current time.
        setStartTime(startTimeMillis);
        accentColor = ContextCompat.getColor(cursor, R.color.colorApp);

        // The background bitmap is tiled in both directions across the full view rectangle.
        bounds = new Rect(0, 0, viewWidth, viewHeight);
        backgroundBitmap = BitmapFactory.decodeResource(
                context.getResources(), R.drawable.background_pads_3_);
        backgroundDrawable = new BitmapDrawable(
                context.getResources(), backgroundBitmap);
        backgroundDrawable.setTileModeXY(Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT);
        backgroundDrawable.setBounds(bounds);

        // The scroller gets the live machines collection, so pads added later are scrolled as
        // well.
        gridScroller = new GridScroller(this.cursor, 0, 0, layout.width, layout.height, machines);

        PadDragHandler drag = new PadDragHandler(this, gridScroller);
        this.dragEvents.add(drag);

        // Controllers are added in the order top bar, menu corner, bottom bar, fx select bar, and
        // touch events reach them in that order.
        if (this.cursor.fxActivated) {
            // The top and bottom bars are drawn linked to fxSelectBar.fxIndex, so fxSelectBar must exist
            // whenever they do.
            barTop = new BarShape(this.cursor, layout.cellWidth * 0, layout.height + layout.barHeight / 2, layout.columnCount * layout.cellWidth, layout.barHeight / 2, layout.width, layout.height, 2);
            this.bars.add(barTop);
            FxValueController topFxCtrl = new FxValueController(this, this.cursor, barTop, 2);
            this.barEvents.add(topFxCtrl);
            // A square half a cell high, moved to x 0 and y viewHeight.
            menuCorner = new BarShape(this.cursor, 0, 0, layout.cellHeight / 2, layout.cellHeight / 2);
            menuCorner.setPosition(0, viewHeight);
            PadStateController menuCornerCtrl = new PadStateController(MusicPadView.this, menuCorner);
            this.barEvents.add(menuCornerCtrl);
            fxSelectBar = new BarShape(this.cursor, 0, layout.height, layout.cellWidth * 1 / 3, layout.height + layout.barHeight, layout.width, layout.height, 1);
            barBottom = new BarShape(this.cursor, layout.cellWidth * 0, layout.height, layout.columnCount * layout.cellWidth, layout.barHeight / 2, layout.width, layout.height, 1);
            this.bars.add(barBottom);
            FxValueController bottomFxCtrl = new FxValueController(this, this.cursor, barBottom, 1);
            this.barEvents.add(bottomFxCtrl);
            this.bars.add(fxSelectBar);
            this.bars.add(menuCorner);
            FxSelectController sideFxCtrl = new FxSelectController(this, this.cursor, fxSelectBar, 0);
            this.barEvents.add(sideFxCtrl);
        }

        soundManager = new SoundManager(getContext());
		// Defaults when nothing is stored: not free, training 1 and free scene 1.
		userIsFree = Prefs.getBoolean(getContext(), "PREF_USER_IS_FREE", false);
		currentTraining = Prefs.getInt(getContext(), "PREF_CURRENT_TRAINING", 1);
		currentFree = Prefs.getInt(getContext(), "PREF_CURRENT_FREE", 1);
		// The starred and bad lists must be set before loadMediaList, which reads both.
		setListStarOn(GridCatalog.loadStarred(context));
		setListBadOn(GridCatalog.loadBad(context));
		setMediaList(loadMediaList());

        this.sensorManager = sensorManager;
        this.display = display;
		// Only looked up here. registerSensor and unregisterSensor attach and detach the listener.
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		tiltState = null;

        // Get DPI
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

		dpiX = metrics.xdpi;
		dpiY = metrics.ydpi;

		// one inch is 0.0254 m
		pixelsPerMeterX = dpiX / 0.0254f;
        // Example: at 320 dpi each axis gets 320 / 0.0254 ≈ 12598 px per metre.
        pixelsPerMeterY = dpiY / 0.0254f;

        ballBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ball);

        float widthMeters = 0.004f;
        // Adding 0.5 before the int cast rounds to the nearest pixel. At 12598 px/m, 4 mm is 50.39
        // px, which becomes 50 px.
        int widthPx = (int)(pixelsPerMeterX * widthMeters + 0.5f);

        float heightMeters = 0.004f;
        int heightPx = (int)(pixelsPerMeterY * heightMeters + 0.5f);

		ballBitmap = Bitmap.createScaledBitmap(ballBitmap, widthPx, heightPx, true);
	}

	/**
	 * Removes the pending pad from every registry that holds it and then persists the grid.
	 * Clearing deleteMachineEvent last stops the next tick from removing it again.
	 */
	private void deleteSelectedMachine() {
		HitTester.removeEvent(deleteMachineEvent, usedSampleIds);
        this.machineEvents.remove(deleteMachineEvent);
        this.machines.remove(deleteMachineEvent.getMachine());
        this.eventByMachine.remove(deleteMachineEvent.getMachine());
        this.machinesById.remove(deleteMachineEvent.getMachine().getId());
        this.activatedSlots.remove((Integer) deleteMachineEvent.getMachine().getId());
        saveMachines();
		deleteMachineEvent = null;
	}

	/**
	 * Swaps the IDs and grid positions of two moved machines, reloads their
	 * media and persists the result.
	 */
	private void swapMovedMachines() {
		// Extract IDs
		int id1 = moveMachineEvent1.getMachine().getId();
		// Both controllers must be non-null here. The tick calls this only after checking both.
		int id2 = moveMachineEvent2.getMachine().getId();

		// Swap IDs
		moveMachineEvent1.getMachine().setId(id2);
		moveMachineEvent2.getMachine().setId(id1);

		// Extract positions
		float x1 = moveMachineEvent1.getMachine().offsetX;
		float y1 = moveMachineEvent1.getMachine().offsetY;
		float x2 = moveMachineEvent2.getMachine().offsetX;
		float y2 = moveMachineEvent2.getMachine().offsetY;

		// Swap positions
		moveMachineEvent1.getMachine().offsetX = x2;
		moveMachineEvent1.getMachine().offsetY = y2;
		moveMachineEvent2.getMachine().offsetX = x1;
		moveMachineEvent2.getMachine().offsetY = y1;

		// Update machinesById map
		machinesById.remove(id1);
		// The id map is updated so that each id points at the pad that now sits at its position.
		machinesById.remove(id2);
		machinesById.put(id2, moveMachineEvent1.getMachine());
		machinesById.put(id1, moveMachineEvent2.getMachine());

		// Reset state
		moveMachineEvent1.getMachine().marked = false;
		moveMachineEvent2.getMachine().marked = false;

		moveMachineEvent1.getMachine().commit();
		moveMachineEvent2.getMachine().commit();

		// Reload media file
		moveMachineEvent1.getMachine().loadResult = loadMediaFile(
				moveMachineEvent1.getMachine().entry,
				moveMachineEvent1.getMachine().getId(),
				moveMachineEvent1.getMachine().groupSize);
		// Media is reloaded under the new ids because loadMediaFile's result depends on machineId:
		// with fx on, only ids up to 14 can become effect tracks. A swap can therefore change how
		// a pad is played.
		moveMachineEvent2.getMachine().loadResult = loadMediaFile(
				moveMachineEvent2.getMachine().entry,
				moveMachineEvent2.getMachine().getId(),
				moveMachineEvent2.getMachine().groupSize);

		moveMachineEvent1.getMachine().moved = false;
		moveMachineEvent2.getMachine().moved = false;

		// Clean up
		moveMachineEvent1 = null;
		moveMachineEvent2 = null;

		// Persists the free-scene layout after the swap.
		saveMachines();
	}

	/**
	 * Decodes every icon and grid-page bitmap. It must run before createLayouts, which measures
	 * menuBitmap and gridABitmap.
	 */
	private void loadBitmaps() {
		bgRed = 0;
		bgGreen = 0;
		bgBlue = 0;
        menuBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.menu2);
		configBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.config4);
		volumeBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.volume);
		modeBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.mode);
		basketBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.basket);
		editBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.edit);
		playBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.play);
		stopBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.stop);
		moveBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.move);
		tempoBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.tempo);
		seqBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seq);
		pitchBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.pitch);
		wheelBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.wheel);
		handBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.hand);
		gridABitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.grid_a);
		gridBBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.grid_b);
		gridCBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.grid_c);
		gridDBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.grid_d);
		gridEBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.grid_e);
		gridFBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.grid_f);
		gridGBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.grid_g);
		gridHBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.grid_h);
	}

	private void initStrokePaint() {
		bgPaint = new Paint();
		bgPaint.setARGB(255, 0, 0, 0);
	}

	/**
	 * Vertical gradient fill one cell high across the layout width, mirrored beyond that. It needs
	 * layout, so it runs after createLayouts.
	 */
	private void initGradientPaint() {
		gradientPaint = new Paint();
		gradientPaint.setDither(true);
	    gradientPaint.setShader(
				new LinearGradient(0, 0, layout.width, layout.cellHeight,
                        -13881039, -5526613, Shader.TileMode.MIRROR));
	}

    /**
     * Sets every pad-controller mode false, normalMode included. Each caller then sets exactly one
     * of them back to true and rebuilds machineEvents.
     */
    private void resetModes() {
        this.normalMode = false;
        this.volumeMode = false;
        this.pitchMode = false;
        this.playCycleMode = false;
        this.volumeStepMode = false;
        this.colorStepMode = false;
        this.modeStepMode = false;
        this.fxStepMode = false;
        this.deleteMode = false;
        this.moveMode = false;
        this.selectMode = false;
        this.memoryMode = false;
        this.loopRecordMode = false;
    }

	private void clearSelections() {
		// reset all moved flags
		for (PadShape shape : machines) {
			shape.moved = false;
		}
	}

	/**
	 * Cycles through the grid pages, scrolls to the chosen page and clears
	 * machine selections.
	 */
	private void cycleGridPage() {
		// Page n moves on to n + 1 while there are more pads than machinesPerPage × (n + 1),
		// scrolling by -width. Otherwise it jumps back to 0 by scrolling +n × width. With 20 per
		// page and 45 pads, page 0 goes to 1, 1 goes to 2, and 2 returns to 0 with +2 × width.
		// Page 0 with no more than one page of pads only shows a hint, page 7 always returns to 0,
		// and any page outside 0 to 7 only shows a short message.
		if (gridPage == 0 && machines.size() <= layout.machinesPerPage * 1) {
			String message = getResources().getString(R.string.grid_helper);
			Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show();

		} else if (gridPage == 0
				&& machines.size() > layout.machinesPerPage * 1) {
			gridPage = 1;
			gridScroller.setOffset(-layout.width, 0, false);
		} else if (gridPage == 1
				&& machines.size() <= layout.machinesPerPage * 2) {
			gridPage = 0;
			gridScroller.setOffset(layout.width * 1, 0, false);
		} else if (gridPage == 1
				&& machines.size() > layout.machinesPerPage * 2) {
			gridPage = 2;
			gridScroller.setOffset(-layout.width, 0, false);
		} else if (gridPage == 2
				&& machines.size() <= layout.machinesPerPage * 3) {
			gridPage = 0;
			gridScroller.setOffset(layout.width * 2, 0, false);
		} else if (gridPage == 2
				&& machines.size() > layout.machinesPerPage * 3) {
			gridPage = 3;
			gridScroller.setOffset(-layout.width, 0, false);
		} else if (gridPage == 3
				&& machines.size() <= layout.machinesPerPage * 4) {
			gridPage = 0;
			gridScroller.setOffset(layout.width * 3, 0, false);
		} else if (gridPage == 3
				&& machines.size() > layout.machinesPerPage * 4) {
			gridPage = 4;
			gridScroller.setOffset(-layout.width, 0, false);
		} else if (gridPage == 4
				&& machines.size() <= layout.machinesPerPage * 5) {
			gridPage = 0;
			gridScroller.setOffset(layout.width * 4, 0, false);
		} else if (gridPage == 4
				&& machines.size() > layout.machinesPerPage * 5) {
			gridPage = 5;
			gridScroller.setOffset(-layout.width, 0, false);
		} else if (gridPage == 5
				&& machines.size() <= layout.machinesPerPage * 6) {
			gridPage = 0;
			gridScroller.setOffset(layout.width * 5, 0, false);
		} else if (gridPage == 5
				&& machines.size() > layout.machinesPerPage * 6) {
			gridPage = 6;
			gridScroller.setOffset(-layout.width, 0, false);
		} else if (gridPage == 6
				&& machines.size() <= layout.machinesPerPage * 7) {
			gridPage = 0;
			gridScroller.setOffset(layout.width * 6, 0, false);
		} else if (gridPage == 6
				&& machines.size() > layout.machinesPerPage * 7) {
			gridPage = 7;
			gridScroller.setOffset(-layout.width, 0, false);
		} else if (gridPage == 7) {
			gridPage = 0;
			gridScroller.setOffset(layout.width * 7, 0, false);
		} else {
			String message = "BUG GRID";
			Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show();

		}

		// Runs for every branch, so moved flags are cleared even when the page does not change.
		clearSelections();
	}

	/**
	 * Stops loop recording, memory saving and audio recording, and returns to
	 * normal mode.
	 */
	private void stopActiveModes() {
		// The three checks are independent, so one call can stop a loop recording, a memory save
		// and an audio recording together.
		if (loopRecordMode) {
			clearTransientModes();
			if (recordStartNanos == null) {
				loopRecorder.repeatDelayMs = 0;
			} else {
				// Loop length in milliseconds from the first recorded press to now. For example,
				// 2.5e9 ns gives 2500 ms. With no press recorded it is 0.
				loopRecorder.repeatDelayMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - recordStartNanos);
			}
			resetToNormalMode();
			// Setting the entry's duration lets the main tick wrap the loop's position at the
			// recorded length.
			loopRecorder.entry.setDuration((int) loopRecorder.repeatDelayMs);
			String message = String.format("REC LOOP STOPPED (duration:%sms)", Long.toString(loopRecorder.repeatDelayMs));
			Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show();

		}
		if (memorySaving) {
			clearTransientModes();
			resetToNormalMode();
			memorySaving = false;
			stopMemorySave();
		}

		if (cursor.recording) {
			clearTransientModes();
			cursor.stopRecording();
		}
	}

	/**
	 * Resets internal state flags for recording and sequencer mode.
	 */
	private void clearTransientModes() {
		// Leaves the sequencer menu and restores the ready state of the action button.
		recordingMode = false;
		playReady = true;
		sequencerMode = false;
	}

	/**
	 * reloadScene passes 1 for training scenes and 2 for free scenes. The returned array must hold
	 * the eight scene strings in this order.
	 */
	private void loadSampleIds(int typeIndex, int sceneId) {
        String[] result = GridCatalog.loadStepStrings(getContext(),
				typeIndex, sceneId);
		sceneNames = result[0];
		sceneSlotIds = result[1];
		sceneColors = result[2];
		sceneSpeeds = result[3];
		sceneFilterTypes = result[4];
		sceneFilterIntensities = result[5];
		sceneFilterSides = result[6];
		sceneFilterFrees = result[7];
	}

	private void setStartTime(long timeMillis) {
		if (timeMillis == 0) {
			this.startTimeMillis = System.currentTimeMillis();
		} else {
			this.startTimeMillis = timeMillis;
		}
	}

	/**
	 * Every bar is painted into the hit map so it can receive touches. Only fxSelectBar, barBottom
	 * and barTop get a visible drawing; menuCorner exists only in the hit map.
	 */
	private void drawBars(Canvas canvas) {
		if (loading) {
			return;
		}
		for (BarShape shape : bars) {
			// draw onto the hidden hit test canvas
			hitMap.canvas.save();
			// assignColor runs before the paint reads the shape's red, green and blue. The shape
			// is then drawn in that colour on the hidden canvas that findAtPoint uses for touches.
			hitMap.assignColor(shape, strokePaint);
			strokePaint.setARGB(255, shape.red, shape.green, shape.blue);
			shape.drawSelf(hitMap.canvas,
					strokePaint);
			hitMap.canvas.restore();
			// draw onto the display
			canvas.save();
			if (shape == fxSelectBar) {
				shape.draw(canvas, textPaint, sequencerLayout, accentColor);
			} else if (shape == barBottom || shape == barTop) {
				shape.drawLinked(canvas, textPaint, layout, fxSelectBar.fxIndex, accentColor);
			}
			canvas.restore();
		}

	}

	/**
	 * Draws the sequencer menu grid from row 1 down to row 5. There is one centre vertical line,
	 * or three more at cell widths 1 to 3 with fx, and five horizontal lines at cellHeight 1 to 5.
	 */
	private void drawGridLines(Canvas canvas, int drawAlpha, boolean fxActivated) {

		// vertical
		textPaint.setARGB(255, 255, 255, 255);
		textPaint.setStrokeWidth(sequencerLayout.strokeWidth / 20);
		canvas.drawLine(sequencerLayout.width / 2, sequencerLayout.cellHeight,
				sequencerLayout.width / 2, sequencerLayout.cellHeight * 5, textPaint);

		if (fxActivated) {
            canvas.drawLine(sequencerLayout.cellWidth * 1, sequencerLayout.cellHeight,
                    sequencerLayout.cellWidth * 1, sequencerLayout.cellHeight * 5, textPaint);
            canvas.drawLine(sequencerLayout.cellWidth * 2, sequencerLayout.cellHeight,
                    sequencerLayout.cellWidth * 2, sequencerLayout.cellHeight * 5, textPaint);
            canvas.drawLine(sequencerLayout.cellWidth * 3, sequencerLayout.cellHeight,
                    sequencerLayout.cellWidth * 3, sequencerLayout.cellHeight * 5, textPaint);
        }
		// horizontal
        for (int y = sequencerLayout.cellHeight*1; y <= sequencerLayout.cellHeight * 5; y += sequencerLayout.cellHeight) {
			canvas.drawLine(0, y, sequencerLayout.width, y, textPaint);
		}
	}

	private void drawTiltPad(Canvas canvas, TiltState padState) {
		// Use a synthetic monotonic clock that continues ticking between SensorEvents
		long now = sensorTimestamp + (System.nanoTime() - sensorReceivedNanos);
		// The sensor timestamp plus the nanoseconds since that event arrived. If the event arrived
		// 10 ms ago, the ball is advanced to event time plus 10 ms.
		padState.update(tiltX, tiltY, now);

		float centerX = ballX;
		float centerY = ballY;
		float scaleX = pixelsPerMeterX;
		float scaleY = pixelsPerMeterY;
		Bitmap ball = ballBitmap;
		int count = padState.getBallCount();
        for (int index = 0; index < count; index++) {
            // Converts the ball offset from metres to pixels around ballX. An offset of 0.01 m at
            // 12598 px/m lands 126 px right of the centre.
            float pixelX = padState.getBallX(index) * scaleX + centerX;
            if (autoSample && pixelX >= layout.cellWidth) {
                sampleWrapped = true;
            }
            textPaint.setARGB(255, 255, 255, 255);
            textPaint.setStrokeWidth(layout.strokeWidth * 3);
            if (autoSample && sampleWrapped) {
                textPaint.setARGB(255, 255, 0, 0);
                textPaint.setStrokeWidth(layout.strokeWidth * 3);
            }
            // The width set here wins over the two earlier calls. Only the colour of the marker
            // line at x = cellWidth differs: red while wrapped, white otherwise.
            textPaint.setStrokeWidth(layout.strokeWidth * 1);
            canvas.drawLine(layout.cellWidth, 2, layout.cellWidth,
                    layout.cellHeight / 7, textPaint);

            // ball came back past half a cell: trigger the next slot
            if (autoSample && sampleWrapped && pixelX < layout.cellWidth / 2) {
                // Example with cellWidth 200: crossing x 230 sets sampleWrapped, and coming back
                // to x 90 plays slot nextSampleId, moves on one slot and clears the flag. A slot
                // with no pad is skipped but still counted.
                PadShape shape = machinesById.get(nextSampleId);
                if (shape != null && shape.entry != null) {
                    shape.triggered = false;
                    shape.setPlaying(false);
                }
                nextSampleId++;
                if (nextSampleId > 84) {
                    nextSampleId = 1;
                }
                sampleWrapped = false;
            }

            if (autoSample) {
                // The ball is drawn at the top edge only while auto-sample is on, one bitmap per
                // ball.
                canvas.drawBitmap(ball, pixelX, 0, null);
            }
        }
	}

	/**
	 * Runs on every pointer release, from releaseShape, before controllers see the release. It
	 * ignores input while loading and checks the fixed buttons in order: menu, grid page, action,
	 * then the sequencer, tempo and lock panels.
	 */
	private void onPadPressed(Pad pad) {
		if (loading) {
			return;
		}
		// Menu Button
		if (HitTester.hit(pad, layout.cellWidth, sequencerLayout.cellHeight, 0, 0)) {
			// Besides opening or closing the menu, any running loop recording, memory save or
			// audio recording is stopped.
			cursor.toggleMenu();
			stopActiveModes();
            return;
        }
		// Grid page button
		if (layout.orientation == 0) {
			gridColumn = 1;
			gridRow = 0;
		} else {
			gridColumn = 0;
			gridRow = 1;
		}

		// Uses the horizontal cell size of layout with the vertical cell size of sequencerLayout,
		// the same pairing used for every fixed button.
		if (HitTester.hit(pad, layout.cellWidth, sequencerLayout.cellHeight, gridColumn, gridRow)) {
			cycleGridPage();
			// While saving memory or training, the page switch is filed as a press under the
			// current memoryTicks key.
			if (memorySaving || trainingActive) {
				saveMemoryPress(new TrackScheduler(cursor, 1, "switch-A"));
			}
			return;
		}

		// Action button
		if (layout.orientation == 0) {
			gridColumn = 2;
			gridRow = 0;
		} else {
			gridColumn = 0;
			gridRow = 2;
		}
		// Free users toggle the sequencer menu with the action button. Other users start or stop
		// training with it. The four checks exclude each other through these flags.
		if (recordingMode && userIsFree
				&& HitTester.hit(pad, layout.cellWidth, sequencerLayout.cellHeight, gridColumn, gridRow)) {
			recordingMode = false;
			playReady = true;
			sequencerMode = false;
			tempoMode = false;
			lockMode = false;
			resetToNormalMode();
			return;
		}
		if (playReady && userIsFree
				&& HitTester.hit(pad, layout.cellWidth, sequencerLayout.cellHeight, gridColumn, gridRow)) {
			recordingMode = true;
			playReady = false;
			sequencerMode = true;
			// If a loop, memory save or recording is active, stopActiveModes resets these same
			// flags, so the press just stops that activity instead of opening the menu.
			stopActiveModes();
			return;
		}
		if (trainingActive && !userIsFree
				&& HitTester.hit(pad, layout.cellWidth, sequencerLayout.cellHeight, gridColumn, gridRow)) {
			trainingActive = false;
			pausePlayback();
			String message = getResources().getString(R.string.training_stopped);
			Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show();
			return;
		}
		if (!trainingActive && !userIsFree
				&& HitTester.hit(pad, layout.cellWidth, sequencerLayout.cellHeight, gridColumn, gridRow)) {
			pausePlayback();
			// The training map is reloaded and the step reset so training starts from 0.
			reloadStepTriggers();
			trainingActive = true;
			String message = getResources().getString(R.string.training_started);
			Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show();
			trainingStep = 0;
			return;
		}

		// The sequencer menu is a 4 × 4 grid in rows 1 to 4. Row 1 and row 2 pick pad modes, row 3
		// toggles grid display, auto-sample and the pitch display index, and row 4 opens tempo or
		// select mode, with or without muting the sequence. Every choice leaves the menu.
		if (sequencerMode) {
			// Sequencer menu buttons / Grid
			if (HitTester.hit(pad, sequencerLayout.cellWidth, sequencerLayout.cellHeight, 0, 1)) {
				enterVolumeMode();
				sequencerMode = false;
			} else if (HitTester.hit(pad, sequencerLayout.cellWidth, sequencerLayout.cellHeight, 1, 1)) {
				enterPlayCycleMode();
				sequencerMode = false;
			} else if (HitTester.hit(pad, sequencerLayout.cellWidth, sequencerLayout.cellHeight, 2, 1)) {
				enterMoveMode();
				sequencerMode = false;
			} else if (HitTester.hit(pad, sequencerLayout.cellWidth, sequencerLayout.cellHeight, 3, 1)) {
				enterDeleteMode();
				sequencerMode = false;
			} else if (HitTester.hit(pad, sequencerLayout.cellWidth, sequencerLayout.cellHeight, 0, 2)) {
				enterVolumeStepMode();
				sequencerMode = false;
			} else if (HitTester.hit(pad, sequencerLayout.cellWidth, sequencerLayout.cellHeight, 1, 2)) {
				enterColorStepMode();
				sequencerMode = false;
			} else if (HitTester.hit(pad, sequencerLayout.cellWidth, sequencerLayout.cellHeight, 2, 2)) {
				enterModeStepMode();
				sequencerMode = false;
			} else if (HitTester.hit(pad, sequencerLayout.cellWidth, sequencerLayout.cellHeight, 3, 2)) {
				enterPitchMode();
				sequencerMode = false;
			} else if (HitTester.hit(pad, sequencerLayout.cellWidth, sequencerLayout.cellHeight, 0, 3)) {
				sequencerMode = false;
				enterFxStepMode();
			} else if (HitTester.hit(pad, sequencerLayout.cellWidth, sequencerLayout.cellHeight, 1, 3)) {
				showGrid = !showGrid;
				sequencerMode = false;
				recordingMode = false;
				playReady = true;
				resetToNormalMode();
			} else if (HitTester.hit(pad, sequencerLayout.cellWidth, sequencerLayout.cellHeight, 2, 3)) {
				// Turning auto-sample on or off restarts it from slot 1.
				autoSample = !autoSample;
				nextSampleId = 1;
				sequencerMode = false;
				recordingMode = false;
				playReady = true;
				resetToNormalMode();
			} else if (HitTester.hit(pad, sequencerLayout.cellWidth, sequencerLayout.cellHeight, 3, 3)) {
				// pitchModeIndex goes 0, 1, 2 and then wraps back to 0.
				pitchModeIndex++;
				if (pitchModeIndex > 2) {
					pitchModeIndex = 0;
				}
				sequencerMode = false;
				recordingMode = false;
				playReady = true;
				resetToNormalMode();
			} else if (HitTester.hit(pad, sequencerLayout.cellWidth, sequencerLayout.cellHeight, 0, 4)) {
				// normalMode is true here as well, which drawControls checks to draw the button
				// background while tempo mode is shown.
				resetToNormalMode();
				sequencerMode = false;
				tempoMode = true;
			} else if (HitTester.hit(pad, sequencerLayout.cellWidth, sequencerLayout.cellHeight, 1, 4)) {
				enterSelectMode();
				sequencerMode = false;
			} else if (HitTester.hit(pad, sequencerLayout.cellWidth, sequencerLayout.cellHeight, 2, 4)) {
				setSequencerMuted(true);
				enterSelectMode();
				sequencerMode = false;
			} else if (HitTester.hit(pad, sequencerLayout.cellWidth, sequencerLayout.cellHeight, 3, 4)) {
				setSequencerMuted(false);
				enterSelectMode();
				sequencerMode = false;
			}
			return;
		}
		if (tempoMode) {
			if (HitTester.hit(pad, sequencerLayout.cellWidth, sequencerLayout.cellHeight, 0, 1)) {
				// Only cells (0,1) and (3,1) react. From 120, six presses of minus reach 60, and
				// further presses leave it at 60.
				if (bpm > 60) {
					bpm -= 10;
				}
			} else if (HitTester.hit(pad, sequencerLayout.cellWidth, sequencerLayout.cellHeight, 3, 1)) {
				if (bpm < 240) {
					bpm += 10;
				}
			}
			return;
		}
		if (lockMode) {
			// Step editing for the selected slot
			PadShape shape = machinesById.get(selectedSlot);
			// If sequencerLocked is set, one release is ignored and the flag is cleared below, so
			// the next release edits the slot.
			if (shape != null && !sequencerLocked) {
				HitTester.applyTouch(shape, pad, sequencerLayout.cellWidth, sequencerLayout.cellHeight);
				shape.trigger();
			}
			setLockSequencer(false);
		}
	}

	/**
	 * Dispatches a touch-down to all controllers and starts tracking the pointer.
	 */
	private synchronized void placeShape(Pad pad, int pointerId) {

        // The pad under the finger, from the hit map painted in the last frame. It is null where
        // no pad was drawn.
        PadShape shape = (PadShape) hitMap.findAtPoint(pad);
        NoteOnEvent pressPadEvent = new NoteOnEvent(pointerId, pad, shape, 0f);
        for (ControllerBase event : MusicPadView.this.machineEvents) {
            event.handle(NoteOnEvent.class, pressPadEvent);
        }
        for (ControllerBase event : MusicPadView.this.barEvents) {
            event.handle(NoteOnEvent.class, pressPadEvent);
        }

        PadPlacement placement = new PadPlacement();
        placement.touch = pad;
        placement.pointerId = pointerId;
		placement.alpha = (int) Math.floor(Math.random() * 100);
		placement.angle = (int) Math.floor(Math.random() * 100);
		placement.speed = (int) Math.floor(Math.random() * 100);
        // Keys are long pointer ids. moveShape and releaseShape cast to long so that the boxed key
        // is a Long, which is what equals these keys.
        placements.put(placement.pointerId, placement);
        MusicPadView.this.invalidate();
    }

    /**
     * Sends a move event to all controllers if the pointer has moved.
     */
    private synchronized void moveShape(Pad pad, int pointerId) {
        // ACTION_MOVE reports only pointers that went down first, so a placement exists for each
        // id passed in.
        PadPlacement placement = placements.get((long) pointerId);
        // Identical positions are filtered out. Any real movement sends a NoteOffEvent carrying
        // the new position to every controller.
        if (Pad.distance(placement.touch, pad) > 0) {
            PadShape shape = (PadShape) hitMap.findAtPoint(pad);
            NoteOffEvent releasePadEvent = new NoteOffEvent(pointerId,
                    pad, shape, 0f);
            for (ControllerBase event : MusicPadView.this.machineEvents) {
                event.handle(NoteOffEvent.class, releasePadEvent);
            }
            for (ControllerBase event : MusicPadView.this.barEvents) {
                event.handle(NoteOffEvent.class, releasePadEvent);
            }
			// Later moves are compared with this position, not with the touch-down point.
			placement.touch = pad;
		}
		MusicPadView.this.invalidate();
	}

	private void drawShape(PadShape shape, Canvas canvas) {
		// highlighted starts false for each pad. Later checks override the colour: marked pads are
		// pink outside normal mode, or black in delete mode, and in training pads to press are red
		// and pads to release are yellow.
		highlighted = false;
		if (shape.marked && !normalMode || shape.entry.isLocked() && selectMode) {
			textPaint.setARGB(255, 255, 153, 204);
			highlighted = true;
		}
		if (shape.marked && deleteMode) {
			textPaint.setARGB(255, 0, 0, 0);
			highlighted = true;
		}
		// training: pads to press now in red, pads to release in yellow
		if (trainingActive && !shape.triggered && pressTriggers.get(trainingStep) != null
				&& pressTriggers.get(trainingStep).contains(shape.entry.getName())) {
			textPaint.setARGB(255, 255, 0, 0);
			highlighted = true;
		}
		if (trainingActive && shape.triggered && releaseTriggers.get(trainingStep) != null
				&& releaseTriggers.get(trainingStep).contains(shape.entry.getName())) {
			textPaint.setARGB(255, 255, 222, 0);
			highlighted = true;
		}
		float scale = HitTester.computeScale(shape);
		shape.draw(canvas, lastPressedShape, highlighted, textPaint, fxStepMode, volumeMode, deleteMode, selectMode,
				playCycleMode, pitchMode, modeStepMode, colorStepMode, showGrid, pitchModeIndex, layout.smallText,
				layout.labelTextSize, scale);
	}

	private boolean addMachine(PadShape shape, Integer slotIndex,
			MediaEntry entry) {
        // A new pad takes the current scroll offset so it lines up with pads already on screen.
        shape.setOffset(this.gridScroller.getOffset(), 0, false);
        this.machines.add(shape);
        this.machinesById.put(slotIndex, shape);
		this.usedSampleIds.add(entry.getName());
        ControllerBase controller;
		// controller matching the current mode
		if (normalMode) {
            // The first true mode flag in this order picks the controller class, matching the
            // enter*Mode methods.
            controller = new ShapePressController(MusicPadView.this, cursor, shape);
        } else if (deleteMode) {
            controller = new DeleteMachineTimer(MusicPadView.this, shape);
        } else if (playCycleMode) {
            controller = new PlayStateCycler(MusicPadView.this, shape);
        } else if (pitchMode) {
            controller = new PitchControl(MusicPadView.this, cursor, shape);
        } else if (volumeMode) {
            controller = new VolumeControl(MusicPadView.this, shape);
        } else if (volumeStepMode) {
            controller = new VolumePadHandler(MusicPadView.this, shape);
        } else if (colorStepMode) {
            controller = new ColorPadHandler(MusicPadView.this, shape);
        } else if (modeStepMode) {
            controller = new ModePadHandler(MusicPadView.this, shape);
        } else if (moveMode) {
            controller = new MoveMachineController(MusicPadView.this, shape);
        } else if (selectMode) {
            controller = new SequencerPlayController(MusicPadView.this, shape);
        } else if (memoryMode) {
            controller = new ShapePadController(MusicPadView.this, cursor, shape);
        } else if (loopRecordMode) {
            controller = new PadTrigger(this, cursor, shape);
        } else if (fxStepMode) {
            controller = new MediaPadHandler(MusicPadView.this, shape);
		} else {
			// With no mode flag set, the pad stays placed but gets no controller. The method still
			// returns true.
			Toast.makeText(getContext(), "BUG MACHINE",
					Toast.LENGTH_SHORT).show();
			return true;
		}
        this.machineEvents.add(controller);
        this.eventByMachine.put(shape, controller);
		return true;
	}

	private void drawControls(Canvas canvas) {
		// DRAW MENU BACKGROUND
        if (!normalMode || (normalMode && tempoMode) || sequencerMode) {
            // The grey background marks the action button cell whenever a mode other than plain
            // normal, tempo or the sequencer menu is showing.
            this.textPaint.setARGB(255, 76, 76, 76);
			float x1, y1, x2, y2;
			if (layout.orientation == 0) {
				x1 = layout.cellWidth * 2;
				y1 = 0;
				x2 = layout.cellWidth * 3;
				y2 = sequencerLayout.cellHeight;
			} else {
				x1 = layout.cellWidth * 0;
                y1 = layout.cellHeight * 2;
                x2 = layout.cellWidth * 1;
                y2 = layout.cellHeight * 3;
			}
            canvas.drawRect(x1, y1, x2, y2, textPaint);
		}
		// an icon taller than its cell (fx bars on a low screen) is cut to the cell, off the pads
		canvas.save();
		// The icon row is clipped to the top row or to the first column, depending on orientation.
		canvas.clipRect(0, 0, layout.orientation == 0 ? layout.width : layout.cellWidth,
				layout.orientation == 0 ? sequencerLayout.cellHeight : layout.height);
		canvas.drawBitmap(menuBitmap, layout.menuX, sequencerLayout.menuY, null);

		// icon of the current mode on the action button
		if (recordingMode) {
			// The action button shows the current mode's icon only while recordingMode is set,
			// checked in this priority order.
			if (layout.orientation == 0) {
                gridColumn = 2;
                gridRow = 0;
            } else {
                gridColumn = 0;
                gridRow = 2;
            }
			Bitmap actionButtonBitmap = null;
			if (volumeMode) {
				actionButtonBitmap = volumeBitmap;
			} else if (playCycleMode) {
				actionButtonBitmap = modeBitmap;
			} else if (moveMode) {
				actionButtonBitmap = moveBitmap;
			} else if (deleteMode) {
				actionButtonBitmap = basketBitmap;
			} else if (tempoMode) {
				actionButtonBitmap = tempoBitmap;
			} else {
				if (lockMode || selectMode) {
					actionButtonBitmap = seqBitmap;
				} else {
					if (pitchMode) {
						actionButtonBitmap = pitchBitmap;
					} else if (fxStepMode) {
						actionButtonBitmap = handBitmap;
					} else if (volumeStepMode || colorStepMode || modeStepMode) {
						actionButtonBitmap = wheelBitmap;
					} else {
						actionButtonBitmap = editBitmap;
					}
                }
            }
            canvas.drawBitmap(actionButtonBitmap, gridColumn * layout.cellWidth + layout.iconX,
                    gridRow * layout.cellHeight + sequencerLayout.iconY, null);
		}
        textPaint.setTextSize(layout.textSize * 2.2f);
        textPaint.setARGB(255, 255, 255, 255);
        if (layout.orientation == 0) {
            gridColumn = 1;
            gridRow = 0;
        } else {
            gridColumn = 0;
            gridRow = 1;
        }
        // One of eight page icons, chosen by gridPage. For any value outside 0 to 7 none is drawn.
        Bitmap gridImage = null;
        if (gridPage == 0) {
            gridImage = gridABitmap;
            canvas.drawBitmap(gridImage, gridColumn * layout.cellWidth + layout.iconX,
                    gridRow * layout.cellHeight + sequencerLayout.iconY, null);
        } else if (gridPage == 1) {
            gridImage = gridBBitmap;
            canvas.drawBitmap(gridImage, gridColumn * layout.cellWidth + layout.iconX,
                    gridRow * layout.cellHeight + sequencerLayout.iconY, null);
        } else if (gridPage == 2) {
            gridImage = gridCBitmap;
            canvas.drawBitmap(gridImage, gridColumn * layout.cellWidth + layout.iconX,
                    gridRow * layout.cellHeight + sequencerLayout.iconY, null);
        } else if (gridPage == 3) {
            gridImage = gridDBitmap;
            canvas.drawBitmap(gridImage, gridColumn * layout.cellWidth + layout.iconX,
                    gridRow * layout.cellHeight + sequencerLayout.iconY, null);
        } else if (gridPage == 4) {
            gridImage = gridEBitmap;
            canvas.drawBitmap(gridImage, gridColumn * layout.cellWidth + layout.iconX,
                    gridRow * layout.cellHeight + sequencerLayout.iconY, null);
        } else if (gridPage == 5) {
            gridImage = gridFBitmap;
            canvas.drawBitmap(gridImage, gridColumn * layout.cellWidth + layout.iconX,
                    gridRow * layout.cellHeight + sequencerLayout.iconY, null);
        } else if (gridPage == 6) {
            gridImage = gridGBitmap;
            canvas.drawBitmap(gridImage, gridColumn * layout.cellWidth + layout.iconX,
                    gridRow * layout.cellHeight + sequencerLayout.iconY, null);
        } else if (gridPage == 7) {
            gridImage = gridHBitmap;
            canvas.drawBitmap(gridImage, gridColumn * layout.cellWidth + layout.iconX,
                    gridRow * layout.cellHeight + sequencerLayout.iconY, null);
        }
        // Play is drawn when idle and stop while training, memory saving, loop recording or audio
        // recording is active. If playReady is false and none of those is active, neither is
        // drawn, which leaves the mode icon alone in that cell.
        if (layout.orientation == 0) {
            gridColumn = 2;
            gridRow = 0;
        } else {
            gridColumn = 0;
            gridRow = 2;
        }
		// PLAY/STOP
		if (playReady && !trainingActive && !memorySaving && !loopRecordMode && !cursor.recording) {
           canvas.drawBitmap(playBitmap, gridColumn * layout.cellWidth + layout.iconX, gridRow
                   * layout.cellHeight + sequencerLayout.iconY, null);
		} else if (trainingActive || memorySaving || loopRecordMode || cursor.recording) {
           canvas.drawBitmap(stopBitmap, gridColumn * layout.cellWidth + layout.iconX, gridRow
                   * layout.cellHeight + sequencerLayout.iconY, null);
       }
		// Undoes the clip set at the top, so nothing after this call is clipped.
		canvas.restore();
	}

	private void createLayouts(boolean fxActivated) {
        // Both layouts get identical arguments, including the final 1.
        int menuHeight = menuBitmap.getHeight();
        int gridHeight = gridABitmap.getHeight();
        layout = new ScreenLayout(getResources(), viewWidth, viewHeight, menuHeight, gridHeight, fxActivated, 1);
        sequencerLayout = new ScreenLayout(getResources(), viewWidth, viewHeight, menuHeight, gridHeight, fxActivated, 1);
	}

	/**
	 * Tempo panel: a band in row 1 with "-" over the left cell, "+" over the right cell and the
	 * bpm in between. These are the two cells that onPadPressed reads in tempo mode.
	 */
	private void drawSequencerBar(Canvas canvas) {
        textPaint.setARGB(255, 50, 57, 57);
        canvas.drawRect(0, sequencerLayout.cellHeight, sequencerLayout.width, sequencerLayout.cellHeight * 2, textPaint);
        textPaint.setARGB(255, 255, 255, 255);
        textPaint.setTextSize(sequencerLayout.textSize * 3);
        canvas.drawText("-", sequencerLayout.cellWidth / 2 - 30,
                sequencerLayout.cellHeight * 1 + 45 + sequencerLayout.cellHeight / 2, textPaint);
        canvas.drawText("+", sequencerLayout.cellWidth * 3 + sequencerLayout.cellWidth / 2 - 50,
                sequencerLayout.cellHeight * 1 + 45 + sequencerLayout.cellHeight / 2, textPaint);
        textPaint.setTextSize(sequencerLayout.smallText);
        canvas.drawText(bpm + " BPM", sequencerLayout.cellWidth * 2 - 60,
                sequencerLayout.cellHeight * 1 + sequencerLayout.cellHeight / 2, textPaint);
    }

	private synchronized void releaseShape(Pad pad, int pointerId) {
		// Button handling comes first. Controllers then get the PadPressEvent, and the pointer's
		// placement is dropped last.
		onPadPressed(pad);
        PadShape shape = (PadShape) hitMap.findAtPoint(pad);
        PadPressEvent releasePadEvent = new PadPressEvent(pointerId,
                pad, shape, 0f);
        for (ControllerBase event : MusicPadView.this.machineEvents) {
            event.handle(PadPressEvent.class, releasePadEvent);
        }
        for (ControllerBase event : MusicPadView.this.barEvents) {
            event.handle(PadPressEvent.class, releasePadEvent);
        }
        placements.remove((long) pointerId);
        MusicPadView.this.invalidate();
	}

	/**
	 * Lock-mode panel. It covers rows 1 to 4 and shows the selected slot's pad and the current
	 * sequencer step.
	 */
	private void drawMemoryPanel(Canvas canvas) {
        textPaint.setARGB(255, 50, 57, 57);
        canvas.drawRect(0, sequencerLayout.cellHeight, sequencerLayout.width, sequencerLayout.cellHeight * 5,
                textPaint);
        textPaint.setTextSize(layout.memoryTextSize);
        PadRenderer.drawSelectedSlot(canvas, machinesById.get(selectedSlot), textPaint, sequencerLayout.width, sequencerLayout.height,
                sequencerLayout.cellWidth, sequencerLayout.cellHeight);
        PadRenderer.drawStepIndicator(canvas, textPaint, sequencerLayout.width, sequencerLayout.height, sequencerLayout.cellWidth,
                sequencerLayout.cellHeight, sequencerStep);
        textPaint.setARGB(255, 255, 255, 255);
    }

	private void drawMachines(Canvas canvas) {
		if (loading) {
			return;
		}
		// Each pad is painted twice, once into the hidden hit canvas and once on screen. A pad is
		// touchable only after a frame in which this ran.
		for (PadShape shape : machines) {
			// draw onto the hidden hit test canvas
			hitMap.canvas.save();
			hitMap.assignColor(shape, strokePaint);
			strokePaint.setARGB(255, shape.red, shape.green, shape.blue);
			shape.drawSelf(hitMap.canvas, strokePaint);
			hitMap.canvas.restore();
			// draw onto the display
			canvas.save();
			drawShape(shape, canvas);
			canvas.restore();
		}
	}

    /**
     * Builds a media entry for every sound resource field, keyed by the field name.
     */
    public Map<String, MediaEntry> loadMediaList() {
        // Reads every public field of AppResources.SoundResources. Each field name becomes the
        // media name and key, and its static int value becomes the resource id.
        Map<String, MediaEntry> result = new HashMap<String, MediaEntry>();
		for (Field field : AppResources.SoundResources.class
				.getFields()) {
			try {
				String medianame = field.getName();
				// getInt with a null target reads a static int field. Fields that are not static
				// ints throw and are skipped by the catch below.
				int mediaId = field.getInt(null);
				boolean liked = GridCatalog.findEntry(listStarOn, medianame);
				boolean disliked = GridCatalog.findEntry(listBadOn, medianame);
				MediaEntry media = new MediaEntry(
                        mediaId,
						medianame,
                        liked,
                        disliked,
						"Hero",
						GridCatalog.describe(medianame),
						medianame);
				result.put(medianame, media);
			} catch (IllegalArgumentException | IllegalAccessException e) {
				// skip fields that are not readable resource ids
			}
		}
		return result;

    }

    public void reloadStepTriggers() {
        // Both lookups share the map returned for the current training number.
        pressTriggers = KitSampleMaps.getSampleMap(currentTraining);
        releaseTriggers = pressTriggers;
    }

    public void showTrainingDialog() {

        // The usage count is read when the dialog opens and captured by the listener.
        int usage = Prefs.getInt(getContext(), "PREF_TIME_USAGE", 0);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        String message = getResources().getString(R.string.training_mode);

        builder.setTitle(message);
        builder.setSingleChoiceItems(GridCatalog.getTrainingNames(getContext()), currentTraining - 1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The menu closes and the dialog is dismissed before the unlock check, so
                        // even a locked choice closes both.
                        cursor.toggleMenu();
                        trainingDialog.dismiss();
                        boolean unlocked = GridCatalog.isChoiceUnlocked(which, usage, premiumUnlocked);

                        if (!unlocked) {
                            String message = "PREMIUM REQUIRED";
                            Snackbar.make(MusicPadView.this, message, Snackbar.LENGTH_SHORT).show();

                            cursor.onUpgradeAppButtonClicked(null);
                            return;

                        }
                        // SAVE PARAM AND UPDATE PROCESSOR

                        currentTraining = which + 1;
                        // currentTraining must be set before activateTraining, which stores the
                        // field rather than its argument. The new training then starts stopped.
                        nextSampleId = 1;

                        activateTraining(currentTraining);
                        reloadStepTriggers();
                        trainingActive = false;

                    }

                });
        trainingDialog = builder.create();
        trainingDialog.show();
    }

    public void showFreeDialog() {

        int usage = Prefs.getInt(getContext(), "PREF_TIME_USAGE", 0);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        String message = getResources().getString(R.string.free_mode);

        builder.setTitle(message);
        builder.setSingleChoiceItems(GridCatalog.getFreeNames(getContext()), currentFree - 1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same flow as the training dialog, for free scenes.
                        cursor.toggleMenu();
                        freeDialog.dismiss();
                        boolean unlocked = GridCatalog.isChoiceUnlocked(which, usage, premiumUnlocked);

                        if (!unlocked) {
                            String info = "PREMIUM REQUIRED";
                            Snackbar.make(MusicPadView.this, info, Snackbar.LENGTH_SHORT).show();

                            cursor.onUpgradeAppButtonClicked(null);

                            return;

                        }
                        // SAVE PARAM AND UPDATE PROCESSOR

                        currentFree = which + 1;
                        nextSampleId = 1;

                        // activateFree also stores the field, not its argument, so currentFree is
                        // set first.
                        activateFree(currentFree);

                    }

                });
        freeDialog = builder.create();
        freeDialog.show();
    }


    /**
     * Always ends any memory save and returns to normal mode first. An empty memory only shows a
     * message, and otherwise playback is toggled.
     */
    public void toggleMemoryPlay() {
        stopMemorySave();
        memorySaving = false;
        sequencerMode = false;
        recordingMode = false;
        playReady = true;
        resetToNormalMode();

		if (memoryTicks == 0) {
			String message = "MEMORY EMPTY";
			Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show();
			return;
		}

		memoryPlaying = !memoryPlaying;
		if (memoryPlaying) {
			stopMemorySave();
			// Each start replays from the beginning.
			memoryPlayTicks = 0;
			startMemoryPlay();
		} else {
			stopMemoryPlay();
		}
	}

    /**
     * Starting a save clears both recorded maps and the counter. Stopping keeps them for replay.
     * The new saving state is returned.
     */
    public boolean toggleMemorySave() {
        memorySaving = !memorySaving;
		if (memorySaving) {
			recordingMode = false;
			playReady = true;
			sequencerMode = false;
			memoryPresses.clear();
			memoryReleases.clear();
			enterMemoryMode();
			memoryTicks = 0;
            startMemorySave();
		} else {
			resetToNormalMode();
			stopMemorySave();
		}

        return memorySaving;
    }

    /**
     * Clears all machines on the UI thread, then rebuilds them on a background thread from the
     * scene strings. loading stays true until 2 s after the last entry is placed. Until then
     * drawing, button presses and the tick's playback work all skip the half-built scene, and pad
     * touches wait while a machine is being placed.
     * setWillNotDraw(false) in the finally block runs right after the thread starts, not after
     * loading ends.
     */
    public synchronized void reloadScene() {
        setWillNotDraw(true);
        // Runs while machines still holds the old pads, so each one is reset and every loop
        // recorder cancelled before the collections are emptied.
        clearSequencerState();
        usedSampleIds.clear();
        machineEvents.clear();
        machines.clear();
        eventByMachine.clear();
        machinesById.clear();
        gridPage = 0;
        // Undoing the current offset brings the scroller back to 0, matching gridPage 0.
        gridScroller.setOffset(-gridScroller.getOffset(), 0, false);
		if (userIsFree) {
            loadSampleIds(2, currentFree);
            String message = getResources().getString(R.string.free_mode)
                    + currentFree
                    + " "
                    + GridCatalog.getFreeNames(getContext())[currentFree - 1];
            // currentFree indexes the names array from 1, so it must be between 1 and the number
            // of free scenes.
            cursor.gridButton.setText(message);
			cursor.trainingText.setTextColor(ContextCompat.getColor(cursor, R.color.sysWhite));
			cursor.freeText.setTextColor(ContextCompat.getColor(cursor,
					R.color.colorApp));
			cursor.trainingText.setPaintFlags(cursor.trainingText
					.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
			cursor.freeText.setPaintFlags(cursor.freeText.getPaintFlags()
					| Paint.UNDERLINE_TEXT_FLAG);
		} else {
            loadSampleIds(1, currentTraining);
            String message = getResources().getString(R.string.training_mode)
                    + currentTraining
                    + " "
                    + GridCatalog.getTrainingNames(getContext())[currentTraining - 1];
            cursor.gridButton.setText(message);

			cursor.trainingText.setTextColor(ContextCompat.getColor(cursor,
					R.color.colorApp));
			cursor.freeText.setTextColor(ContextCompat.getColor(cursor, R.color.sysWhite));

			cursor.trainingText.setPaintFlags(cursor.trainingText
					.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			cursor.freeText.setPaintFlags(cursor.freeText.getPaintFlags()
					& (~Paint.UNDERLINE_TEXT_FLAG));

		}
		// The pattern is a character class, so both '/' and '*' separate fields. String.split
		// drops trailing empty fields, so the other arrays can end up shorter than names.
		final String[] names = sceneNames.split("[/*/]");
		final String[] slotIds = sceneSlotIds.split("[/*/]");
		final String[] colors = sceneColors.split("[/*/]");
		final String[] speeds = sceneSpeeds.split("[/*/]");
		final String[] filterTypes = sceneFilterTypes.split("[/*/]");
		final String[] filterIntensities = sceneFilterIntensities.split("[/*/]");
		final String[] filterSides = sceneFilterSides.split("[/*/]");
		final String[] filterFrees = sceneFilterFrees.split("[/*/]");
		// load the scene in the background
		final Runnable r = new Runnable() {
			@Override
			public void run() {
				// Also set on the worker thread, although activateTraining and activateFree set it
				// before calling in.
				loading = true;
				loadedCount = 0;
				// Empty names still count towards the total, so progress reaches 1.0. For example,
				// "a//b" gives three names, the empty middle one is skipped, and the last step
				// shows 3 of 3.
				loadTotal = names.length;
				for (int i = 0; i < names.length; i++) {
					loadedCount++;
					loadProgress = (float) loadedCount / (float) loadTotal;
					if (names[i] == null || names[i].length() <= 0) {
						continue;
					} else {
						// A parse failure, or a parallel list shorter than names, throws into the
						// catch and skips only that entry.
						try {
							String medianame = names[i];
							Integer filterType = Integer
									.valueOf(filterTypes[i]);
							Integer filterIntensity = Integer
									.valueOf(filterIntensities[i]);
							Integer filterSide = Integer
									.valueOf(filterSides[i]);
							Integer filterFree = Integer
									.valueOf(filterFrees[i]);

							Integer machineId = Integer
									.valueOf(slotIds[i]);
							Integer colorIdx = Integer
									.valueOf(colors[i]);
							Float speed = Float.valueOf(speeds[i]);
							MediaEntry media = getMediaList()
									.get(medianame);
							if (media != null) {
								// An explicit slot id and no existing shape make placeMedia build
								// a new pad at exactly that slot. It is synchronized on the view,
								// so touch handling waits while each pad is placed.
								placeMedia(null, media, machineId,
										colorIdx, speed,
										filterType,
										filterIntensity,
										filterSide,
										filterFree,
										2);

							}
						} catch (Exception e) {
							e.printStackTrace();

						}
					}
				}
                // Posted from the worker but run on the Handler's thread, two seconds after the
                // last entry.
                idleHandler.postDelayed(idleRunnable, idleDelayMs);

			}
		};
		// Only starting the thread is inside this try. Errors inside run are caught per entry by
		// its own catch.
		try {
			new Thread(r).start();
		} catch (ConcurrentModificationException e) {
			Toast.makeText(cursor, "ConcurrentModificationException " + loadedCount, Toast.LENGTH_SHORT)
					.show();
		} finally {
			setWillNotDraw(false);
		}
	}

	public boolean isUserFree() {
		return userIsFree;
	}

	public boolean isPremiumUnlocked() {
		return premiumUnlocked;
	}

	/**
	 * SENSOR_DELAY_UI suits drawing the ball. Each registerSensor should be paired with
	 * unregisterSensor.
	 */
	public void registerSensor() {
        sensorManager.registerListener(this, accelerometer,
				SensorManager.SENSOR_DELAY_UI);
    }

	public void unregisterSensor() {
        sensorManager.unregisterListener(this);
    }

    /**
     * Prepares the media and decides how it is played: 0 not loaded,
     * 1 streamed by the media player, 2 effect track, 3 loaded into the sound pool.
     */
    public int loadMediaFile(MediaEntry entry, int machineId, int groupSize) {
        // A new player is created on every call and replaces the field. It is kept only by a
        // result-1 entry and is released on the effect-track, sound-pool and failed-prepare paths.
        mediaPlayer = new MediaPlayer();
        try {
            // A positive resource id reads the packaged raw resource, and anything else plays from
            // the entry's path.
            if (entry.getResourceId() > 0) {
                AssetFileDescriptor afd = cursor.getResources()
						.openRawResourceFd(entry.getResourceId());
				if (afd == null) {
					return 0;
				}
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
			} else {
				mediaPlayer.setDataSource(entry.getPath());
			}
			mediaPlayer.prepare();
		} catch (IllegalStateException | IOException | NullPointerException e) {
			e.printStackTrace();
			mediaPlayer.release();
			mediaPlayer = null;
			return 0;
		}
		if (groupSize > 0) {
			mediaPlayer.setOnErrorListener(cursor.playerErrorListener);
			int durationInMs = mediaPlayer.getDuration();
			entry.setDuration(durationInMs);
            // Examples with fx on: a 3000 ms sound at slot 10 with groupSize 2 becomes an effect
            // track (2). The same sound at slot 15 falls through to the sound pool (3). An 8000 ms
            // sound at slot 20 is streamed (1).
            if (cursor.fxActivated && durationInMs >= 100 && durationInMs <= 20000 && machineId <= 14 && groupSize > 1) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
				return 2;
			}
            if (durationInMs >= 6000) {
                entry.setPlayer(mediaPlayer);
                return 1;
			}
			// Short sounds are loaded into the sound pool and the player is released. The entry
			// keeps only the returned sound id.
			int soundId;
			if (entry.getResourceId() > 0) {
				soundId = soundManager.load(entry.getResourceId());
			} else {
				soundId = soundManager.load(entry.getPath());
			}
			entry.setSampleId(soundId);
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			return 3;

		} else {
			return 0;

		}
	}

	public void toggleMenu() {
        AppUtils.log(getContext(), menuOpen ? "Closing menuFx" : "Opening menuFx");

        cursor.toggleMenu();
		// This flag is the view's own copy, separate from MTCursor.menuOpen, which the tick
		// checks.
		menuOpen = !menuOpen;

		invalidate();

	}

	/**
	 * The argument is not read. The persisted value and the scene loaded both come from
	 * currentTraining.
	 */
	public void activateTraining(int i) {
		loading = true;

        userIsFree = false;
		recordingMode = false;
		playReady = true;
		trainingActive = false;
        Prefs.putBoolean(getContext(), "PREF_USER_IS_FREE", userIsFree);

        Prefs.putInt(getContext(), "PREF_CURRENT_TRAINING", currentTraining);

		resetToNormalMode();
		reloadScene();

		String message = getResources().getString(R.string.training_activated);

		Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show();

	}

    public void updateFavourite(int flag, String name) {
        // Flags 1 and 2 update the starred list and 3 and 4 the bad list, and any other value
        // returns without saving. add does not check for repeats, and remove drops one occurrence.
        if (flag == 1) { // star
            getListStarOn().add(name);
        } else if (flag == 2) { // remove star
            getListStarOn().remove(name);
        } else if (flag == 3) { // bad
            getListBadOn().add(name);
        } else if (flag == 4) { // good
            getListBadOn().remove(name);
        } else {
            return;
		}
		if (flag == 1 || flag == 2) {
			GridCatalog.saveStarred(getListStarOn(), getContext());
		} else {
			GridCatalog.saveBad(getListBadOn(), getContext());
		}
	}

	public void muteSimilarMachines(PadShape p) {

		// mute similar machines
		if (p.group > 0) {
            // Group 0 mutes nothing. For group 1 the match is by groupIndex, and otherwise by
            // equal group number. For example, a press on a group 3 pad stops every other pad in
            // group 3. The pressed pad and pads with groupSize 0 or less are skipped.
            for (PadShape similarPlayer : machines) {
                if (p == similarPlayer || similarPlayer.groupSize <= 0) {
                    continue;
                }
                boolean intraGroup;
				if (p.group == 1) {
					intraGroup = p.groupIndex == similarPlayer.groupIndex;
				} else {
					intraGroup = p.group == similarPlayer.group;
				}
				if (intraGroup) {
					similarPlayer.triggered = false;
                    similarPlayer.stop();
				}
			}
		}
	}

	public synchronized void placeMedia(PadShape existingShape,
						   MediaEntry media, Integer machineId, Integer colorOptionIndex,
						   Float pitch, Integer filter, Integer intensity,
						   Integer side, Integer scheduleMode,
						   Integer groupSize) {
		// slot ids keep counting across all columns
		Integer slotId = 1;
		// Scans the cells column by column from gridStartX across eight screen widths, and each
		// column top to bottom while a full cell fits. Slot ids continue across columns: with four
		// rows, column 1 holds slots 1 to 4 and column 2 holds slots 5 to 8.
		int x = layout.gridStartX;
		PadShape shape = existingShape;
		int columnIndex = 1;
		boolean mediaAdded = false;
        while (x < layout.width * 8) {
            int y = layout.gridStartY;
			int rowIndex = 1;
            while (y <= layout.height - layout.cellHeight) {
                // A name already on the grid shows one toast and sets mediaAdded, so nothing is
                // placed. The column loop then stops after the first column and the second error
                // toast is skipped.
                if (usedSampleIds.contains(media.getName())) {
					if (!mediaAdded) {
                        String info = getResources().getString(R.string.place_media_error_1);
                        Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
                        mediaAdded = true;
					}
					slotId = slotId + 1;
					rowIndex++;
					y += layout.cellHeight;
					continue;
				}
				// With no machineId, the first empty slot is taken. With a machineId, only that
				// exact slot is taken, whether or not it is free.
				if (machineId == null
                        && this.machinesById.get(slotId) == null
						&& !mediaAdded
						|| machineId != null && slotId.equals(machineId)
						&& !mediaAdded) {

					Integer result = 0;
					// A groupSize of 0 or less skips loading, leaving the result 0.
					if (groupSize > 0) {
						result = loadMediaFile(media, slotId, groupSize);
					}
                    // An existing pad is moved and reassigned in place. Otherwise a new pad is
                    // built for this cell.
                    if (shape == null) {
                        shape = new PadShape(cursor, x, y,
                                layout.cellWidth, layout.cellHeight,
                                layout.width, layout.height, columnIndex,
                                rowIndex, media, slotId, filter,
                                intensity, side, scheduleMode,
								layout.strokeWidth);
                    } else {
						shape.reposition(x, y, layout.cellWidth, layout.cellHeight, layout.width,
								layout.height, layout.strokeWidth);
						shape.reassign(slotId, scheduleMode, columnIndex, rowIndex, media,
								filter, intensity, side);
					}
					shape.loadResult = result;
					shape.groupSize = groupSize;
					if (colorOptionIndex != null) {
						shape.colorIndex = colorOptionIndex;
					}
					if (pitch != null) {
						shape.speed = pitch;
						media.setSpeed(pitch);
					}

                    // addMachine always returns true, so this break ends the row loop and the
                    // check below ends the column loop.
                    mediaAdded = addMachine(shape, slotId, media);
					// Only placements made by the user in a free scene are saved right away. Scene
					// loads pass a slot id and skip the save.
					if (machineId == null && userIsFree) {
						saveMachines();
                    }
					break;
				}
				slotId = slotId + 1;
				rowIndex++;
				y += layout.cellHeight;
			}
			columnIndex++;
			if (mediaAdded) {
				break;
			}
			x += layout.cellWidth;
		}
		if (!mediaAdded) {
			String info = getResources()
					.getString(R.string.place_media_error_2);
            Toast.makeText(getContext(), info,
					Toast.LENGTH_SHORT).show();
		}
	}

	public void saveSequence(Integer i) {
        // Stores whatever currentPresses holds at this moment, together with the full press map
        // and the current scene strings.
        SequenceStore.save(getContext(), i, currentPresses, memoryPresses, sceneNames, sceneSlotIds, sceneColors, sceneSpeeds, sceneFilterTypes, sceneFilterIntensities, sceneFilterSides, sceneFilterFrees);
    }

	public void setSequencerMuted(boolean muted) {
		for (Integer slot : activatedSlots) {
			PadShape shape = machinesById.get(slot);
			// Every activated slot must have a machine. false marks them sequenced; true also
			// stops them.
			shape.entry.setSequenced(!muted);
			if (muted) {
				shape.stop();
			}
		}
	}

	public void setLockMode(boolean lockMode, Integer slot) {
		// Lock mode and the sequencer menu are set to opposite states.
		this.lockMode = lockMode;
		sequencerMode = !lockMode;
		selectedSlot = slot;
	}

	public void stopTicker() {
        tickHandler.removeCallbacks(tickRunnable);
    }

    public void activateFree(int free) {
		// The argument is not read. The persisted value comes from currentFree, and reloadScene
		// then loads the free scene.
		loading = true;

        userIsFree = true;
		recordingMode = false;
		playReady = true;
        trainingActive = false;
        Prefs.putBoolean(getContext(), "PREF_USER_IS_FREE", userIsFree);

        Prefs.putInt(getContext(), "PREF_CURRENT_FREE", currentFree);

		resetToNormalMode();
		reloadScene();

		String info = getResources().getString(
				R.string.training_deactivated);
		Snackbar.make(this, info, Snackbar.LENGTH_SHORT).show();
	}

	public void recordLoopAdd(PadShape p) {
		// The first recorded press starts the loop clock. Every action is stored under its
		// nanosecond offset from it, and a second action at the same offset replaces the first.
		if (recordStartNanos == null) {
			recordStartNanos = System.nanoTime();
		}
        loopRecorder.startActions.put(System.nanoTime() - recordStartNanos, p);
	}

	public void startTicker() {
        tickHandler.postDelayed(tickRunnable, 50);
    }

	public void recordLoopRemove(PadShape shape) {
        // recordStartNanos must already be set by an earlier recordLoopAdd, because it is unboxed
        // here.
        loopRecorder.stopActions.put(System.nanoTime() - recordStartNanos, shape);
    }

	public void stopMemorySave() {
        // The snackbar is shown even when no save was running.
        memoryHandler.removeCallbacks(memoryRunnable);
        String message = "MEMORY SAVE STOPPED";
        Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show();
    }

	public void saveMemoryPress(PadShape shape) {
        // Presses within the same 50 ms tick go into one list under the current memoryTicks.
        currentPresses = memoryPresses.get(memoryTicks);
        if (currentPresses == null) {
            currentPresses = new ArrayList<PadShape>();
        }
        currentPresses.add(shape);
        memoryPresses.put(memoryTicks, currentPresses);
    }

    public void startMemorySave() {
        // The counter's first step comes 50 ms after the start.
        memoryHandler.postDelayed(memoryRunnable, 50);
        String message = "MEMORY SAVE STARTED";
        Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show();
    }

	public void saveMemoryRelease(PadShape shape) {
        // Mirrors saveMemoryPress for releases.
        currentReleases = memoryReleases.get(memoryTicks);
        if (currentReleases == null) {
            currentReleases = new ArrayList<PadShape>();
        }
        currentReleases.add(shape);
        memoryReleases.put(memoryTicks, currentReleases);

    }

	public void stopMemoryPlay() {
        memoryPlayHandler.removeCallbacks(memoryPlayRunnable);
        String message = "MEMORY PLAY FINISHED";
		Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show();

	}

	public void startMemoryPlay() {
        // The first replay lookup comes 50 ms after the start.
        memoryPlayHandler.postDelayed(memoryPlayRunnable, 50);
        String info = "MEMORY PLAY STARTED";
		Snackbar.make(this, info, Snackbar.LENGTH_SHORT).show();
	}

	public ControllerBase getDeleteMachineEvent() {
		return deleteMachineEvent;
	}

	public List<String> getListBadOn() {
		return listBadOn;
	}

	public List<Integer> getListSequencerPlayersActivated() {
		return activatedSlots;
	}

	public List<String> getListStarOn() {
		return listStarOn;
	}

	public Map<String, MediaEntry> getMediaList() {
		return mediaList;
	}

	public ControllerBase getMoveMachineEvent1() {
		return moveMachineEvent1;
	}

	public ControllerBase getMoveMachineEvent2() {
		return moveMachineEvent2;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public void stopSequencer() {
		sequencerHandler.removeCallbacks(sequencerRunnable);

	}

	public void startSequencer() {
		// The first step comes one beat after the start, 500 ms at 120 bpm.
		int delay = (int) (1000.0F / (bpm / 60.0F));
		sequencerHandler.postDelayed(sequencerRunnable, delay);
	}

	public void stopAll() {
		// Stops the tick and the sequencer, plus any memory replay, memory save or audio recording
		// that is running.
		stopTicker();
		stopSequencer();
		if (memoryPlaying) {
			stopMemoryPlay();
			memoryPlaying = false;
		}
		if (memorySaving) {
			stopMemorySave();
			memorySaving = false;

		}
		if (cursor.recording) {
			cursor.stopRecording();
		}
	}

	public void clearSequencerState() {
		// Empties the sequencer slot list and recorded memory, and resets and untriggers every
		// pad. Every loop recorder is cancelled, but the list itself is kept.
		activatedSlots.clear();
        memoryTicks = 0;
        memoryPresses.clear();
        memoryReleases.clear();
        for (PadShape shape : machines) {
			shape.reset();
			shape.triggered = false;
		}
        for (TrackScheduler recorder : loopRecorders) {
			recorder.cancel();
		}
	}

	public void pausePlayback() {
        // Pauses the audio engine if there is one, then stops and untriggers every pad and cancels
        // every loop recorder.
        if (cursor.audioEngine != null) {
	        cursor.audioEngine.onPlayPause(false);
        }
        for (PadShape shape : machines) {
            shape.stop();
			shape.triggered = false;
		}
        for (TrackScheduler recorder : loopRecorders) {
			recorder.cancel();
		}
	}

	public void enterSelectMode() {
        resetModes();
        this.selectMode = true;
        // Every enter*Mode method follows this pattern: clear the modes, set one flag, and give
        // each pad a fresh controller of the matching class.
        this.machineEvents.clear();
        for (PadShape p : MusicPadView.this.machines) {
            SequencerPlayController controller = new SequencerPlayController(MusicPadView.this, p);
            this.machineEvents.add(controller);

        }
	}

	public void enterMemoryMode() {
        resetModes();
        this.memoryMode = true;
        this.machineEvents.clear();
        for (PadShape p : this.machines) {
            ShapePadController mc = new ShapePadController(this, this.cursor, p);
            this.machineEvents.add(mc);

        }
	}

    public void enterLoopRecordMode() {
        resetModes();
        // Loop record mode also closes the sequencer menu and restores the ready state of the
        // action button.
        this.sequencerMode = false;
        recordingMode = false;
        playReady = true;
        this.loopRecordMode = true;
        this.machineEvents.clear();
        for (PadShape p : this.machines) {
            PadTrigger triggerpad = new PadTrigger(this, this.cursor, p);
            this.machineEvents.add(triggerpad);
        }

    }

    /**
     * Delete-mode controllers set deleteMachineEvent, and the main tick performs the removal.
     */
    public void enterDeleteMode() {
        resetModes();
        this.deleteMode = true;
        this.machineEvents.clear();
        for (PadShape p : this.machines) {
            DeleteMachineTimer mc = new DeleteMachineTimer(this, p);
            this.machineEvents.add(mc);

		}

	}

    /**
     * Move-mode controllers set the two move events, and the main tick swaps the pads.
     */
    public void enterMoveMode() {
        resetModes();
        this.moveMode = true;
        this.machineEvents.clear();
        for (PadShape p : this.machines) {
            MoveMachineController mc = new MoveMachineController(this, p);
            this.machineEvents.add(mc);
        }
    }

    /**
     * Also clears marked on every machine, which among the modes only fx step mode does as well.
     */
    public void resetToNormalMode() {
        // marked is cleared for every pad as each controller is rebuilt.
        resetModes();
        this.normalMode = true;
        this.machineEvents.clear();
        for (PadShape p : this.machines) {
            p.marked = false;
            ShapePressController mc = new ShapePressController(this, this.cursor, p);
            this.machineEvents.add(mc);
        }
	}

    public void enterVolumeStepMode() {
        resetModes();
        this.volumeStepMode = true;
        this.machineEvents.clear();
        for (PadShape p : this.machines) {
            VolumePadHandler mc = new VolumePadHandler(this, p);
            this.machineEvents.add(mc);
        }
    }

    public void enterColorStepMode() {
        resetModes();
        this.colorStepMode = true;
        this.machineEvents.clear();
        for (PadShape p : this.machines) {
            ColorPadHandler mc = new ColorPadHandler(this, p);
            this.machineEvents.add(mc);

        }

    }

	public void enterModeStepMode() {
        resetModes();
        this.modeStepMode = true;
        this.machineEvents.clear();
        for (PadShape p : this.machines) {
            ModePadHandler mc = new ModePadHandler(this, p);
            this.machineEvents.add(mc);
        }
	}

	public void enterPitchMode() {
        resetModes();
        this.pitchMode = true;
        this.machineEvents.clear();
        for (PadShape p : this.machines) {
            PitchControl mc = new PitchControl(this, this.cursor, p);
            this.machineEvents.add(mc);
        }

    }

    /**
     * Each pad gets a VolumeControl, the same class addMachine picks while volumeMode is set.
     */
    public void enterVolumeMode() {
        resetModes();
        this.volumeMode = true;
        this.machineEvents.clear();
        for (PadShape p : this.machines) {
            VolumeControl mc = new VolumeControl(this, p);
            this.machineEvents.add(mc);

        }

    }

    public void enterPlayCycleMode() {
        resetModes();
        this.playCycleMode = true;
        this.machineEvents.clear();
        for (PadShape p : this.machines) {
            PlayStateCycler mc = new PlayStateCycler(this, p);

            this.machineEvents.add(mc);

        }

    }

    public void enterFxStepMode() {
        resetModes();
        this.fxStepMode = true;
        this.machineEvents.clear();
        for (PadShape p : this.machines) {
            // marked is cleared for every pad before its MediaPadHandler is made.
            p.marked = false;
            MediaPadHandler mc = new MediaPadHandler(this, p);
            this.machineEvents.add(mc);
        }
    }

	public void saveMachines() {
        // Always passes currentFree, whether a training or a free scene is loaded.
        GridCatalog.refreshFreeState(getContext(), machines, currentFree);
    }

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

    @Override
	protected void onDraw(Canvas canvas) {
		// While loading only the progress screen is drawn, so the hit map keeps its last contents.
		if (loading) {
            PadRenderer.drawLoading(canvas, accentColor, textPaint, layout,
                    loadProgress, loadedCount, loadTotal);
            return;
		}
		// clear the hit test canvas
        hitMap.canvas.drawARGB(255, bgRed, bgGreen, bgBlue);
        // The hit canvas is cleared and reset before anything is painted. Pads and bars are
        // painted into it only when no panel is shown, so touches find pads only in that case.
        hitMap.reset();
        canvas.drawRect(0, 0, layout.width, layout.height, bgPaint);
		if (sequencerMode) {
            PadRenderer.drawSequencerPanel(canvas,
                    textPaint, sequencerLayout, showGrid,
                    memorySaving, memoryPlaying, autoSample,
                    pitchModeIndex);
            drawGridLines(canvas, 255, true);
            PadRenderer.drawSequencerFooter(canvas, textPaint, sequencerLayout);
		} else if (tempoMode) {
			drawSequencerBar(canvas);
		} else if (lockMode) {
			drawMemoryPanel(canvas);
		} else {
			drawMachines(canvas);
            drawBars(canvas);
        }
        // The buttons and the tilt pad are drawn on every frame after the panel or the pads.
        drawControls(canvas);
        drawTiltPad(canvas, tiltState);
	}

	@Override
    public void onSensorChanged(SensorEvent event) {
        // Only accelerometer events are used.
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER)
            return;

        // Turns device axes into screen axes. At ROTATION_90, for example, screen x is minus
        // device y and screen y is device x.
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                tiltX = event.values[0];
                tiltY = event.values[1];
                break;
            case Surface.ROTATION_90:
                tiltX = -event.values[1];
                tiltY = event.values[0];
                break;
            case Surface.ROTATION_180:
                tiltX = -event.values[0];
                tiltY = -event.values[1];
                break;
            case Surface.ROTATION_270:
                tiltX = event.values[1];
                tiltY = -event.values[0];
                break;
            default:
                break;
        }

        sensorTimestamp = event.timestamp; // keep raw stamp
        sensorReceivedNanos = System.nanoTime(); // baseline in same clock used for padstate
    }

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);

		// The hidden hit canvas matches the view size, so touch coordinates index it directly.
		hitMap.createCanvas(w, h);

        // ball initial placement (centered)
        ballX = (w - ballBitmap.getWidth()) * 0.5f;
        ballY = (h - ballBitmap.getHeight()) * 0.5f;

        // half-extents of the ball's travel in metres
        tiltRangeX = (w / pixelsPerMeterX - 0.004f) * 0.5f;
        // Example: a 1080 px width at 12598 px/m is 0.0857 m; minus the 4 mm ball that is 0.0817
        // m, and half of it gives 0.0409 m.
        tiltRangeY = (h / pixelsPerMeterY - 0.004f) * 0.5f;

        // Only the first size change creates the TiltState. Later size changes move the ball
        // centre but do not change its range.
        if (tiltState == null) {
            tiltState = new TiltState(tiltRangeX, tiltRangeY);
        }
    }

    @Override
	@SuppressWarnings("deprecation")
	public boolean onTouchEvent(MotionEvent event) {
        System.out.println("---");
        // The masked action and the action index give the pointer that changed, which is also the
        // right one for secondary pointers going down or up.
        int action = MotionEventCompat.getActionMasked(event);
        int pointerIndex = MotionEventCompat.getActionIndex(event);
        final int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // START NEW TOUCH
                float x = MotionEventCompat.getX(event, pointerIndex);
                float y = MotionEventCompat.getY(event, pointerIndex);
                placeShape(new Pad(x, y), pointerId);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // STOP TOUCH
                float x1 = MotionEventCompat.getX(event, pointerIndex);
                float y1 = MotionEventCompat.getY(event, pointerIndex);
                releaseShape(new Pad(x1, y1), pointerId);
                break;
            case MotionEvent.ACTION_MOVE:
                // MOVE ALL POINTERS CURRENTLY BEING TRACKED
                for (int i = 0; i < event.getPointerCount(); i++) {
                    final float x2 = MotionEventCompat.getX(event, i);
                    final float y2 = MotionEventCompat.getY(event, i);
                    int id = MotionEventCompat.getPointerId(event, i);
                    moveShape(new Pad(x2, y2), id);
                }
                break;
            default:
                break;
        }
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }

	public void setDeleteMachineEvent(ControllerBase deleteMachineEvent) {
		this.deleteMachineEvent = deleteMachineEvent;
	}

    public void setLastPressedShape(PadShape shape) {
		// A new pad is ignored while another one is still fading.
		if (lastPressedShape == null && shape != null) {
			lastPressedShape = shape;
			lastPressedShape.fade = 0.f;
		}
	}

	public void setListBadOn(List<String> badOn) {
		this.listBadOn = badOn;
	}

	public void setListSequencerPlayersActivated(List<Integer> listSequencerPlayersActivated) {
		// Replaces the list object, so the sequencer runnable reads the new list from its next
		// step.
		this.activatedSlots = listSequencerPlayersActivated;
	}

    public void setListStarOn(List<String> starOn) {
		listStarOn = starOn;
	}

	public void setLockSequencer(boolean b) {
        this.sequencerLocked = b;
    }

	public void setMediaList(Map<String, MediaEntry> mediaList) {
		this.mediaList = mediaList;
	}

    public void setMoveMachineEvent1(ControllerBase firstMachineEvent) {
		this.moveMachineEvent1 = firstMachineEvent;
	}

	public void setMoveMachineEvent2(ControllerBase secondMachineEvent) {
		this.moveMachineEvent2 = secondMachineEvent;
	}

    public void setPitchToAll(float pitch) {
        // Pitch 50 is neutral: 0 steps and speed 1.0. Pitch 100 gives (50 / 4.17) = 11.99,
        // truncated to 11 steps, with speed 2.0. Pitch 0 gives -11 steps and speed 0.
        int scaledPitch = (int) ((pitch - 50) / 4.17);
        float scaledSpeed = pitch / 50f;
        for (PadShape shape : machines) {
            // effect tracks take the pitch in steps
            if (cursor.fxActivated && shape.loadResult == 2) {
                // Effect tracks take the whole-step value. Every other pad takes the speed ratio,
                // which is also sent to the sound pool.
                shape.entry.setPitch(scaledPitch);
            } else {
                shape.entry.setPitch(scaledSpeed);
                soundManager.setPitch(shape.entry.getSoundId(), scaledSpeed);
            }
        }
        if (cursor.audioEngine != null) {
            // The same step value is sent to the audio engine's 14 channels, 0 to 13.
            for (int i = 0; i < 14; i++) {
                cursor.audioEngine.setMusicPitch(scaledPitch, i);
            }
        }
    }

	public void setPremiumUnlock(boolean premiumOK) {
		premiumUnlocked = premiumOK;
	}

	public void setSoundManager(SoundManager soundManager) {
		this.soundManager = soundManager;
	}

	public void setUserIsFree(boolean userIsFree) {
		this.userIsFree = userIsFree;
	}
}
