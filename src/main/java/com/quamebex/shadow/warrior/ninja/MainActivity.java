/*
 * Hosts a libGDX game (Ninja) inside an Android layout beside a StartApp banner, and gives the
 * game platform services: vibration, toasts, store links, sharing, ads and an exit dialog.
 * onCreate must run first, because every service posts its work through gameView and uses the
 * context, vibrator and startAppAd that it sets. Each public service queues a Runnable on
 * gameView, so the Android call happens on the UI thread whichever thread invokes it. onResume and
 * onPause pass the lifecycle to the ad object the same way, and onKeyDown reads the game's static
 * state to decide when Back asks for confirmation.
 */
package com.quamebex.shadow.warrior.ninja;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.zalrovia.Game;
import com.zalrovia.Ninja;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public  class MainActivity extends AndroidApplication  
{
	Vibrator vibrator;
	/**
	 * Appended to a Play Store search as pub:, where the plus sign stands for a space in the
	 * query.
	 */
	private final String PUBLISHER = "EXAMPLE+STUDIO";
	
	public Context context; 
	RelativeLayout layout;
	View gameView;
	
	private StartAppAd startAppAd ;
		
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
				
		super.onCreate(savedInstanceState);

		// Initialises the ad SDK before the StartAppAd is created and before the layout holding
		// the banner is inflated.
		StartAppSDK.init(this,"YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		
		startAppAd = new StartAppAd(this);

		setContentView(R.layout.main_screen);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		context = this;
		RelativeLayout layout = findViewById(R.id.container);
		// The game receives this activity, so it can call the service methods below.
		// initializeForView returns the rendering view instead of making it the content view,
		// which lets the view be placed inside the container.
		gameView = initializeForView(new Ninja(this), cfg);
		
		
		gameView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		layout.addView(gameView);
		// The game view was added last and so draws over the banner; bringing the banner to the
		// front keeps it visible.
		findViewById(R.id.startAppBanner).bringToFront();
			
	    vibrator =  (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
		
	}
		
	public void onResume(){
		
		super.onResume();
		
		gameView.post(new Runnable() {
			public void run() {
					
				startAppAd.onResume();
			}
		});
		
	}
	
	public void onPause(){
		super.onPause();
		gameView.post(new Runnable() {
			public void run() {
					startAppAd.onPause();
			}
		});
	}
	
	
		public void vib() 
		{
				gameView.post(new Runnable() 
				{
					public void run() 
					{

						// Vibrates for 500 milliseconds.
						vibrator.vibrate(500);
					}
				});
		}
		
		public void moreapps(){

			gameView.post(new Runnable() {
				public void run() {


					// Opens the store only when a network is connected; otherwise a long toast
					// asks the user to enable Wi-Fi or data.
					if (MainActivity.isNetConnected(context)) {

						Intent intent = new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://search?q=pub:" + PUBLISHER));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);

					} else {
						Toast.makeText(
								context,
								"Please enable wifi or data from settings",
								Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		
		public void shareApps() {
		
			gameView.post(new Runnable() {
				public void run() {
			
					if (MainActivity.isNetConnected(context)) {
						
						String appname = context.getResources().getString(R.string.app_name);

						Intent sharingIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");

						sharingIntent.putExtra(Intent.EXTRA_SUBJECT, appname);

						// The share text is the store details link built from this app's package
						// name; for a package of com.quamebex.shadow.warrior.ninja it ends in
						// ?id=com.quamebex.shadow.warrior.ninja.
						sharingIntent.putExtra(Intent.EXTRA_TEXT,
								"https://play.google.com/store/apps/details?id="
										+ context.getPackageName());
						
						Intent i = Intent.createChooser(sharingIntent,"Share using");
						 
					 	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					 	
						context.startActivity(i);

					} else {
						Toast.makeText(
								context,
								"Please enable wifi or data from settings",
								Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		
		/**
		 * Shows s as a long toast; time is not read, so every call uses LENGTH_LONG.
		 */
		public void ShowToast( final String s,final int time)
		{			
			gameView.post(new Runnable() 
			{
				public void run() {
					
					Toast.makeText(context, s, Toast.LENGTH_LONG).show();
				}
			});
		}
		

		/**
		 * Back opens the exit dialog only while Game.gamestate equals Game.Menu. The method
		 * returns false in every case, so it never reports the key as consumed.
		 */
		public boolean onKeyDown(int keyCode, KeyEvent event) 
		{
			// Back key asks for exit confirmation only on the menu
			if (keyCode == KeyEvent.KEYCODE_BACK) 
			{

				if(Game.gamestate==Game.Menu)
				{
					ConfirmAlert();
				}
			}
			return false;
		}

		public void ConfirmAlert()
		{
			// This call and the dialog below post to the same view queue, so the ad runnable runs
			// before the dialog is built.
			showAdvrtsmnt();
		 
			gameView.post(new Runnable()
			{
				public void run() 
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
					builder.setTitle("  Confirmation");
					builder.setMessage("Do you really want to Exit ?");
					builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
					{
					    @Override
					    public void onClick(DialogInterface dialog, int which)
					    {
					        // Yes runs the superclass back handling to leave the activity; No only
					        // dismisses the dialog.
					        MainActivity.super.onBackPressed();
					    }
					});
			
					builder.setNegativeButton("No", new DialogInterface.OnClickListener() 
					{
					    @Override
					    public void onClick(DialogInterface dialog, int which) 
					    {
					        dialog.dismiss();
					    }
					});
			
					builder.show();
				}
				
			});
		}
													
		public void rate()
		{
			gameView.post(new Runnable()
			{
				public void run() 
				{
					if(isNetConnected(context)){
				
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id="
									+ context.getPackageName()))
									.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					}
					else { 
						Toast.makeText(context, "Please enable wifi or data from settings", Toast.LENGTH_LONG).show();
						
					}
				}
			});
		}
		
	
	static boolean isNetConnected(Context ctx)
	{
	    ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	    // Short-circuits, so with no active network it returns false before isAvailable or
	    // isConnected is called; each check fetches the network info again.
	    return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && 
	      cm.getActiveNetworkInfo().isConnected();
	}
	
	public void showBanner()
	{
		gameView.post(new Runnable()
		{
			public void run() 
			{
				// Brought to the front again before being shown, so the game view cannot cover it.
				findViewById(R.id.startAppBanner).bringToFront();
				findViewById(R.id.startAppBanner).setVisibility(View.VISIBLE);
			}
			
		});
	}
	
	
	
    public void showAdvrtsmnt()
    {
    	gameView.post(new Runnable()
		{
			public void run() 
			{
		      // Shows the current ad, then requests another with loadAd so that a later call has
		      // one ready.
		      startAppAd.showAd(); 
		      startAppAd.loadAd();  
			}
			
		});
    }
		
		
}
