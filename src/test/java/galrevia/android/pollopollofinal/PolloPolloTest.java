/*
 * Robolectric tests drive the PolloPollo activity through its view and inspect the package-private
 * fields of the LunarThread directly. setUp sizes the surface to 600x1500, which gives 100 px
 * cells and buttons 150 px wide in the band y 1300..1500. Taps are sent as down/up pairs, and the
 * main looper is then idled so that status texts posted by setState are applied before any
 * assertion. Sounds and music are checked through the Robolectric shadows of SoundPool and
 * MediaPlayer.
 */
package galrevia.android.pollopollofinal;

import static galrevia.android.pollopollofinal.PolloView.LunarThread.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PolloPolloTest {
	private ActivityController<PolloPollo> controller;
	private PolloPollo activity;
	private PolloView view;
	private PolloView.LunarThread thread;
	private TextView text;

	@Before
	public void setUp() {
		// Gives every data source empty media info, so that MediaPlayer.create can prepare under
		// Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		controller = Robolectric.buildActivity(PolloPollo.class).setup();
		activity = controller.get();
		view = activity.findViewById(R.id.lunar);
		thread = view.getThread();
		text = activity.findViewById(R.id.text);
		// celdas de 100; los botones, de 150 de ancho, en y 1300..1500
		view.surfaceChanged(view.getHolder(), 0, 600, 1500);
	}

	private void touch(float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void press(int button) {
		// Taps the centre of button 0..3: x = 75 + 150 * button, y = 1400.
		touch(75 + 150 * button, 1400);
	}

	private void menu(int id) {
		shadowOf(activity).clickMenuItem(id);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertShown(int mode, int message) {
		assertEquals(mode, thread.mMode);
		assertEquals(activity.getString(message), text.getText().toString());
		assertEquals(View.VISIBLE, text.getVisibility());
	}

	private boolean played(int raw) {
		return shadowOf(thread.mSonidos).wasResourcePlayed(raw);
	}

	@Test
	public void startSetsUpANewGame() {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertShown(STATE_READY, R.string.message_stopped);
		assertFalse(thread.mMusica.isPlaying());
	}

	@Test
	public void aTouchStartsAndTheButtonsMoveTurnAndDropThePairUntilItLands() {
		touch(300, 600);
		assertEquals(STATE_RUNNING, thread.mMode);
		assertEquals(View.INVISIBLE, text.getVisibility());
		assertTrue(thread.mMusica.isPlaying());
		// The pair starts at (1,2) facing up. Moving right puts it at column 3, and turning places
		// the second chick at column 4. Ten drops reach row 11, and the eleventh press lands it.
		press(3);
		press(1);
		for (int i = 0; i < 11; i++) press(2);
		assertTrue(thread.mTablero[11][3] > 0 && thread.mTablero[11][4] > 0);
		assertEquals(1, thread.mFila);
		assertEquals(2, thread.mCol);
		for (int raw : new int[] {R.raw.selmenu, R.raw.translate, R.raw.turn, R.raw.hitground}) assertTrue(played(raw));
	}

	@Test
	public void movesAndTurnsIntoAWallOrAChickDoNothing() {
		touch(300, 600);
		thread.mTablero[1][1] = 1;
		press(0);
		assertEquals(2, thread.mCol);
		// Columns 3, 4 and 5 are free, but a fourth move would leave the board, so the pair stays
		// at column 5.
		for (int i = 0; i < 4; i++) press(3);
		assertEquals(5, thread.mCol);
		// At column 5, turning would put the second chick at column 6, off the board, so the turn
		// is refused.
		press(1);
		assertEquals(0, thread.mGiro);
	}

	@Test
	public void fourAlikeVanishAndAChainScoresTwiceWhileThreeAlikeStay() {
		touch(300, 600);
		int[][] t = thread.mTablero;
		t[11][0] = t[11][1] = t[11][3] = 1;
		t[10][1] = t[10][3] = t[11][4] = 2;
		t[11][5] = t[10][5] = t[9][5] = 3;
		thread.mColor1 = 1;
		thread.mColor2 = 2;
		thread.mFila = 11;
		// The pair lands at (11,2) and (10,2), completing four 1s in row 11 for 40. The 2s above
		// fall into the gap and meet (11,4), making four 2s in chain step 2 for 80. The three 3s
		// stay.
		press(2);
		assertEquals(4 * 10 + 4 * 10 * 2, thread.mScore);
		assertArrayEquals(new int[] {0, 0, 0, 0, 0, 3}, t[11]);
		assertEquals(3, t[9][5]);
		assertTrue(played(R.raw.bingo));
	}

	@Test
	public void aBlockedEntryLosesAndATouchThenSetsUpANewGame() {
		touch(300, 600);
		// Alternating colours never reach four in a column, so the landed pair fills (1,2) and
		// (0,2) and the next pair has no room to enter.
		for (int f = 2; f < 12; f++) thread.mTablero[f][2] = 1 + f % 2;
		press(2);
		assertShown(STATE_LOSE, R.string.message_stopped);
		assertFalse(thread.mMusica.isPlaying());
		touch(300, 600);
		assertShown(STATE_READY, R.string.message_stopped);
		assertEquals(0, thread.mTablero[11][2]);
	}

	@Test
	public void drawingPaintsAChickInItsCell() {
		thread.mTablero[11][0] = 2;
		Bitmap bitmap = Bitmap.createBitmap(600, 1500, Bitmap.Config.ARGB_8888);
		thread.doDraw(new Canvas(bitmap));
		Bitmap chick = BitmapFactory.decodeResource(activity.getResources(), R.drawable.block01);
		// Colour 2 is drawn with the image loaded from block00 + 1, the cell at column 0, row 11
		// spans x 0..99 and y 1200..1299.
		assertEquals(chick.getPixel(0, 0), bitmap.getPixel(50, 1250));
	}

	@Test
	public void menuPausesAndResumesTheGame() {
		touch(300, 600);
		menu(1);
		assertShown(STATE_PAUSE, R.string.mode_pause);
		assertFalse(thread.mMusica.isPlaying());
		menu(2);
		assertEquals(STATE_RUNNING, thread.mMode);
		assertEquals(View.INVISIBLE, text.getVisibility());
		assertTrue(thread.mMusica.isPlaying());
	}

	@Test
	public void menuTurnsTheSoundOffAndOnAgain() {
		touch(300, 600);
		menu(3);
		assertFalse(thread.mMusica.isPlaying());
		press(3);
		assertFalse(played(R.raw.translate));
		menu(3);
		assertTrue(thread.mMusica.isPlaying());
		press(3);
		assertTrue(played(R.raw.translate));
	}

	@Test
	public void backgroundAndBackGoOnWithTheSameGame() {
		SurfaceHolder holder = view.getHolder();
		assertTrue(shadowOf(view).getFakeSurfaceHolder().getCallbacks().contains(view));
		touch(300, 600);
		thread.mTablero[11][0] = 1;
		// Pausing, destroying and recreating the surface start a new thread on the same
		// LunarThread, so the board survives.
		view.surfaceCreated(holder);
		controller.pause();
		assertEquals(STATE_PAUSE, thread.mMode);
		view.surfaceDestroyed(holder);
		view.surfaceCreated(holder);
		controller.resume();
		assertEquals(STATE_RUNNING, thread.mMode);
		assertEquals(1, thread.mTablero[11][0]);
		// Stops the game loop so that no thread outlives the test.
		view.surfaceDestroyed(holder);
	}

	@Test
	public void destroyStopsAndReleasesTheMusic() {
		touch(300, 600);
		controller.pause().stop().destroy();
		// The player reaching END shows it was stopped and released during the activity's
		// shutdown.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(thread.mMusica).getState());
	}
}
