package galrevia.android.pollopollofinal;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

public class PolloPollo extends Activity {

	private PolloView mLunarView;
	private PolloView.LunarThread mLunarThread;
	
    /*Comando para pausar */
    private static final int MENU_PAUSE = 1;
    /*Comando para reanudar*/
    private static final int MENU_RESUME = 2;
    //***Comando para encendido-apagado sonido
    private static final int MENU_SONIDOONOFF = 3;
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item ids must match the cases in onOptionsItemSelected.
        menu.add(0, MENU_PAUSE, 0, R.string.menu_pause);
        menu.add(0, MENU_RESUME, 0, R.string.menu_resume);
    	menu.add(0, MENU_SONIDOONOFF, 0, R.string.menu_sonidoonoff);//MENU PARA ENCENDIDO-APAGADO DEL SONIDO

        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retval = true;
        switch (item.getItemId()) {
        case MENU_PAUSE:
            mLunarThread.pause();
            break;

        case MENU_RESUME:
            mLunarThread.unpause();
            break;
        case MENU_SONIDOONOFF:
            mLunarThread.sonidoonoff();
            break;
        default:
            // Unknown ids return false so the framework can handle items this activity did not
            // add.
            retval = false;
        }
        return retval;
    }
       
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

        // set our activity to the lunar lander layout
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lunar_layout);
        
        // Only valid after setContentView; before it, findViewById finds no view and returns null.
        mLunarView = findViewById(R.id.lunar);
        mLunarThread = mLunarView.getThread();

        mLunarView.setTextView(findViewById(R.id.text));

        // set up a new game
        mLunarThread.setState(PolloView.LunarThread.STATE_READY);
        Log.w(this.getClass().getName(), "SIS is null");
    	
    } // Fin de onCreate    
    
    @Override
    protected void onPause() {
        super.onPause();
        // Pause the game along with the activity
        mLunarView.getThread().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume the game along with the activity
        mLunarView.getThread().unpause();
    }  
    
    /**
     * Stops music and sound while the view and its thread still exist, before the base class tears
     * the activity down.
     */
    @Override
    protected void onDestroy() {
    	//Detiene la música y el sonido en mLunarThread
        mLunarView.getThread().detenerMusicaYSonido();
        super.onDestroy();
    }

} // Fin de public class PolloPollo
