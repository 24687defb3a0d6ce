/*
 * A falling-pairs puzzle drawn on a SurfaceView, with a 12 by 6 board of chicks in four colours.
 * The view passes surface callbacks and touches to the inner LunarThread runnable, which owns the
 * board, the falling pair, the score, the mode, the music and the sound effects. A background
 * thread loops: it locks the canvas, drops the pair one row every 500 ms while running, and draws
 * the frame. Touches, state changes and resizing all lock on the SurfaceHolder, so they never
 * overlap a frame. setSurfaceSize must run before anything is drawn, because the loop skips
 * drawing while the background bitmap is null.
 */
package galrevia.android.pollopollofinal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Random;

/**
 * Vista del juego: el hilo LunarThread actualiza el tablero y lo dibuja en la superficie.
 */
public class PolloView extends SurfaceView implements SurfaceHolder.Callback {

	class LunarThread implements Runnable {
		/* Estados del juego */
		public static final int STATE_READY = 1;
		public static final int STATE_RUNNING = 2;
		public static final int STATE_PAUSE = 3;
		public static final int STATE_LOSE = 4;

		private static final int COLUMNAS = 6;
		private static final int FILAS = 12;
		/* Posición del segundo pollo respecto al primero: arriba, derecha, abajo, izquierda */
		private final int[] DX = {0, 1, 0, -1};
		/**
		 * Negative DY is upward; mGiro indexes both arrays, so mGiro 1 puts the second chick at
		 * (mFila, mCol + 1).
		 */
		private final int[] DY = {-1, 0, 1, 0};
		/* Botones de izquierda a derecha; la imagen 01 de cada uno (pulsado) sigue a la 00 en R */
		private final int[] BOTONES = {R.drawable.bizq00, R.drawable.brot00, R.drawable.bdow00, R.drawable.bder00};

		/* Tablero: 0 vacía, 1 a 4 el color del pollo */
		final int[][] mTablero = new int[FILAS][COLUMNAS];
		/* La pareja que cae: fila y columna del primer pollo, giro del segundo y sus colores */
		int mFila, mCol, mGiro, mColor1, mColor2;
		int mScore;
		int mMode;
		MediaPlayer mMusica;
		SoundPool mSonidos;

		private final SurfaceHolder mSurfaceHolder;
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private final Random mRandom = new Random();
		private final SparseIntArray mEfectos = new SparseIntArray();
		private final Resources mRes;
		private Bitmap mFondo, mReady, mLooser;
		private final Bitmap[] mPollos = new Bitmap[4];
		private final Bitmap[] mNumeros = new Bitmap[10];
		private final Bitmap[][] mBotones = new Bitmap[4][2];
		/**
		 * Written by the UI thread and read by the game loop, which exits on its next check after
		 * this becomes false.
		 */
		private volatile boolean mRun;
		private boolean mSonido = true;
		/**
		 * Index of the highlighted button, or -1 for none; set by pulsar and cleared when a
		 * non-move, non-down event arrives.
		 */
		private int mBoton = -1;
		private long mLastTime, mTiempo;
		/**
		 * mCelda is the side of a square cell in pixels; mX0 is the left margin that centres the
		 * board.
		 */
		private int mCelda, mX0;

		public LunarThread(SurfaceHolder surfaceHolder, Context context) {
			mSurfaceHolder = surfaceHolder;
			mRes = context.getResources();
			mMusica = MediaPlayer.create(context, R.raw.music_01);
			mMusica.setLooping(true);
			// The pool plays up to four streams at once; mEfectos maps each raw resource id to its
			// loaded sample id, so sonar can look a sound up by resource.
			mSonidos = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
			for (int raw : new int[] {R.raw.bingo, R.raw.hitground, R.raw.selmenu, R.raw.translate, R.raw.turn})
				mEfectos.put(raw, mSonidos.load(context, raw, 1));
		}

		@Override
		public void run() {
			while (mRun) {
				Canvas c = null;
				try {
					// The canvas can be null while the surface is not ready; the physics still
					// advance in that case and only drawing is skipped.
					c = mSurfaceHolder.lockCanvas(null);
					synchronized (mSurfaceHolder) {
						if (mMode == STATE_RUNNING) updatePhysics();
						if (c != null && mFondo != null) doDraw(c);
					}
				} finally {
					if (c != null) mSurfaceHolder.unlockCanvasAndPost(c);
				}
			}
		}

		public void setRunning(boolean b) {
			mRun = b;
		}

		public void setSurfaceSize(int width, int height) {
			synchronized (mSurfaceHolder) {
				// una fila para los puntos, el tablero y dos filas para los botones
				mCelda = Math.min(width / COLUMNAS, height / (FILAS + 3));
				mX0 = (width - COLUMNAS * mCelda) / 2;
				// las imágenes se escalan una vez a su sitio en la superficie
				mFondo = cargar(R.drawable.gameback01, width, height);
				mReady = cargar(R.drawable.ready, COLUMNAS * mCelda, 2 * mCelda);
				mLooser = cargar(R.drawable.looser, COLUMNAS * mCelda, 2 * mCelda);
				for (int i = 0; i < 10; i++) {
					// Images are picked by an offset from the first id, so the ten digit ids and
					// the four chick ids must be consecutive in R.
					mNumeros[i] = cargar(R.drawable.n0 + i, mCelda, mCelda);
					if (i < 4) {
						mPollos[i] = cargar(R.drawable.block00 + i, mCelda, mCelda);
						// Each button is 1.5 cells wide, so four of them span the six columns;
						// they are two cells tall.
						mBotones[i][0] = cargar(BOTONES[i], mCelda * 3 / 2, 2 * mCelda);
						mBotones[i][1] = cargar(BOTONES[i] + 1, mCelda * 3 / 2, 2 * mCelda);
					}
				}
			}
		}

		private Bitmap cargar(int id, int ancho, int alto) {
			return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mRes, id), ancho, alto, true);
		}

		/**
		 * Cambia el estado; STATE_READY prepara una partida nueva. El mensaje del estado se pone
		 * en el hilo de la interfaz.
		 */
		public void setState(final int mode) {
			synchronized (mSurfaceHolder) {
				mMode = mode;
				if (mode == STATE_READY) {
					// Only READY clears the board and score, so after a loss the full board stays
					// visible until the next touch.
					for (int[] fila : mTablero) Arrays.fill(fila, 0);
					mScore = 0;
				}
				musica();
				// Every mode except PAUSE shows the stopped message; the text is hidden only while
				// running.
				final int texto = mode == STATE_PAUSE ? R.string.mode_pause : R.string.message_stopped;
				mHandler.post(() -> {
					mStatusText.setText(texto);
					mStatusText.setVisibility(mode == STATE_RUNNING ? View.INVISIBLE : View.VISIBLE);
				});
			}
		}

		public void pause() {
			synchronized (mSurfaceHolder) {
				// Only a running game pauses, so calling this in READY or LOSE leaves the mode
				// unchanged.
				if (mMode == STATE_RUNNING) setState(STATE_PAUSE);
			}
		}

		public void unpause() {
			synchronized (mSurfaceHolder) {
				if (mMode == STATE_PAUSE) {
					// el tiempo en pausa no cuenta para la caída
					mLastTime = System.currentTimeMillis();
					setState(STATE_RUNNING);
				}
			}
		}

		public void sonidoonoff() {
			synchronized (mSurfaceHolder) {
				mSonido = !mSonido;
				musica();
			}
		}

		/**
		 * Afterwards mMusica and mSonidos can no longer be used.
		 */
		public void detenerMusicaYSonido() {
			mMusica.stop();
			mMusica.release();
			mSonidos.release();
		}

		/* La música suena mientras se juega con el sonido encendido */
		private void musica() {
			if (mSonido && mMode == STATE_RUNNING) mMusica.start();
			else if (mMusica.isPlaying()) mMusica.pause();
		}

		private void sonar(int raw) {
			if (mSonido) mSonidos.play(mEfectos.get(raw), 1, 1, 0, 0, 1);
		}

		boolean doTouch(MotionEvent event) {
			synchronized (mSurfaceHolder) {
				// Only ACTION_DOWN acts; moves keep the highlight, and any other action clears it.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (mMode == STATE_READY) {
						// The timer restarts so that the first drop comes 500 ms after the start.
						mLastTime = System.currentTimeMillis();
						mTiempo = 0;
						setState(STATE_RUNNING);
						sonar(R.raw.selmenu);
						// Runs after the switch to RUNNING so that a blocked entry can move the
						// game straight to LOSE.
						nuevaPareja();
					} else if (mMode == STATE_LOSE) {
						setState(STATE_READY);
					} else if (mMode == STATE_RUNNING) {
						pulsar(event.getX(), event.getY());
					}
				} else if (event.getAction() != MotionEvent.ACTION_MOVE) {
					mBoton = -1;
				}
				return true;
			}
		}

		private void pulsar(float x, float y) {
			int ancho = mCelda * 3 / 2;
			// Only the button band (rows FILAS+1 to FILAS+3) counts. With 100 px cells that is y
			// 1300..1499 and x 0..599; x = 375 gives 375 / 150 = button 2, which drops the pair.
			if (y < (FILAS + 1) * mCelda || y >= (FILAS + 3) * mCelda || x < mX0 || x >= mX0 + 4 * ancho) return;
			mBoton = (int) (x - mX0) / ancho;
			if (mBoton == 0) mover(-1);
			else if (mBoton == 1) girar();
			else if (mBoton == 2) bajar();
			else mover(1);
		}

		private void updatePhysics() {
			long now = System.currentTimeMillis();
			// Elapsed time accumulates and any excess over 500 ms carries over, but each frame
			// drops the pair at most one row.
			mTiempo += now - mLastTime;
			mLastTime = now;
			if (mTiempo >= 500) {
				mTiempo -= 500;
				bajar();
			}
		}

		private int celda(int fila, int col) {
			// Cells off the board read as -9, so libre treats walls and the floor as occupied and
			// grupo stops at the edges.
			return fila >= 0 && fila < FILAS && col >= 0 && col < COLUMNAS ? mTablero[fila][col] : -9;
		}

		private boolean libre(int fila, int col) {
			return celda(fila, col) == 0;
		}

		private void mover(int dx) {
			// Both chicks need a free target cell; the pair's own cells never block because the
			// pair is not stored in mTablero until it lands.
			if (libre(mFila, mCol + dx) && libre(mFila + DY[mGiro], mCol + dx + DX[mGiro])) {
				mCol += dx;
				sonar(R.raw.translate);
			}
		}

		private void girar() {
			int giro = (mGiro + 1) % 4;
			// The second chick turns clockwise around the first (up, right, down, left); if the
			// new cell is not free, the turn is refused with no wall kick.
			if (libre(mFila + DY[giro], mCol + DX[giro])) {
				mGiro = giro;
				sonar(R.raw.turn);
			}
		}

		private void bajar() {
			if (libre(mFila + 1, mCol) && libre(mFila + 1 + DY[mGiro], mCol + DX[mGiro])) {
				mFila++;
				return;
			}
			// la pareja se posa y cada pollo cae al hueco más bajo de su columna
			mTablero[mFila][mCol] = mColor1;
			mTablero[mFila + DY[mGiro]][mCol + DX[mGiro]] = mColor2;
			caer();
			sonar(R.raw.hitground);
			// paso counts the chain rounds. Four removed in round 1 give 40, and four more in
			// round 2 give 80, for 120 in total.
			for (int paso = 1, n; (n = quitarGrupos()) > 0; paso++) {
				mScore += 10 * n * paso;
				sonar(R.raw.bingo);
				caer();
			}
			nuevaPareja();
		}

		private void nuevaPareja() {
			mFila = 1;
			mCol = 2;
			mGiro = 0;
			mColor1 = 1 + mRandom.nextInt(4);
			mColor2 = 1 + mRandom.nextInt(4);
			// The new pair enters at (1,2) with its second chick at (0,2); if either cell is taken
			// the game is lost.
			if (!libre(1, 2) || !libre(0, 2)) setState(STATE_LOSE);
		}

		private void caer() {
			// Compacts each column downward and keeps its order; hueco is the lowest free row.
			// Chicks at rows 3 and 7 end up at rows 10 and 11.
			for (int c = 0; c < COLUMNAS; c++)
				for (int f = FILAS - 1, hueco = FILAS - 1; f >= 0; f--)
					if (mTablero[f][c] != 0) {
						int color = mTablero[f][c];
						mTablero[f][c] = 0;
						mTablero[hueco--][c] = color;
					}
		}

		/* Quita los grupos de cuatro o más pollos iguales y devuelve cuántos quitó */
		private int quitarGrupos() {
			int quitados = 0;
			for (int f = 0; f < FILAS; f++)
				for (int c = 0; c < COLUMNAS; c++) {
					int color = mTablero[f][c];
					// el grupo queda marcado con -color para no contarlo dos veces
					if (color > 0 && grupo(f, c, color, -color) >= 4) quitados += grupo(f, c, -color, 0);
				}
			// Restores smaller groups, which are still negative after the first pass, to their
			// colours.
			for (int[] fila : mTablero)
				for (int c = 0; c < COLUMNAS; c++) fila[c] = Math.abs(fila[c]);
			return quitados;
		}

		/**
		 * Recursive 4-neighbour flood fill that returns the number of cells changed; the recursion
		 * goes at most 72 cells deep.
		 */
		private int grupo(int f, int c, int color, int nuevo) {
			if (celda(f, c) != color) return 0;
			mTablero[f][c] = nuevo;
			return 1 + grupo(f - 1, c, color, nuevo) + grupo(f + 1, c, color, nuevo)
					+ grupo(f, c - 1, color, nuevo) + grupo(f, c + 1, color, nuevo);
		}

		void doDraw(Canvas canvas) {
			canvas.drawBitmap(mFondo, 0, 0, null);
			for (int f = 0; f < FILAS; f++)
				for (int c = 0; c < COLUMNAS; c++)
					if (mTablero[f][c] > 0) canvas.drawBitmap(mPollos[mTablero[f][c] - 1], mX0 + c * mCelda, (f + 1) * mCelda, null);
			if (mMode == STATE_RUNNING || mMode == STATE_PAUSE) {
				canvas.drawBitmap(mPollos[mColor1 - 1], mX0 + mCol * mCelda, (mFila + 1) * mCelda, null);
				canvas.drawBitmap(mPollos[mColor2 - 1], mX0 + (mCol + DX[mGiro]) * mCelda, (mFila + 1 + DY[mGiro]) * mCelda, null);
			}
			String puntos = Integer.toString(mScore);
			for (int i = 0; i < puntos.length(); i++)
				canvas.drawBitmap(mNumeros[puntos.charAt(i) - '0'], mX0 + i * mCelda, 0, null);
			int ancho = mCelda * 3 / 2;
			for (int i = 0; i < 4; i++)
				canvas.drawBitmap(mBotones[i][i == mBoton ? 1 : 0], mX0 + i * ancho, (FILAS + 1) * mCelda, null);
			if (mMode == STATE_READY || mMode == STATE_LOSE)
				canvas.drawBitmap(mMode == STATE_READY ? mReady : mLooser, mX0, 4 * mCelda, null);
		}
	}

	/**
	 * setState posts text to this view, so it must be set before the first state change.
	 */
	private TextView mStatusText;
	private final LunarThread thread;
	/**
	 * A new Thread is created on every surfaceCreated, always running the same LunarThread and so
	 * the same game.
	 */
	private Thread mHilo;

	public PolloView(Context context, AttributeSet attrs) {
		super(context, attrs);
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		thread = new LunarThread(holder, context);
	}

	public LunarThread getThread() {
		return thread;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return thread.doTouch(event);
	}

	public void setTextView(TextView textView) {
		mStatusText = textView;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		thread.setSurfaceSize(width, height);
	}

	/* Cada superficie nueva arranca un hilo nuevo con el mismo juego */
	public void surfaceCreated(SurfaceHolder holder) {
		thread.setRunning(true);
		mHilo = new Thread(thread);
		mHilo.start();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		thread.setRunning(false);
		// Retries the join through interrupts until the loop has finished, so the surface is not
		// torn down while a frame holds its canvas.
		while (retry) {
			try {
				mHilo.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}
}
