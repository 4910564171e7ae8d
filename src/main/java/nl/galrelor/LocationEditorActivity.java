/*
 * Lets the user pick a home location and search radius on a map, then saves them to app
 * preferences and reloads data before returning RESULT_OK. A location comes from the device's last
 * known location, a typed postal code, or a long press on the map. Each source is resolved through
 * ApiClient on a stream whose single live subscription is held in locationDisposable, so a new
 * lookup cancels any pending one. Every successful lookup ends in setLocationResult, which stores
 * the result in currentLocationResult and redraws the camera, circle and radius controls; the
 * spinner reapplies that stored result when the radius changes. The map arrives asynchronously
 * through onMapReady, so googleMap and circle may still be null while lookups run.
 */
package nl.galrelor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.maps.android.SphericalUtil;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import nl.galrelor.api.ApiClient;
import nl.galrelor.data.DataManager;
import nl.galrelor.helper.ScreenUtil;
import nl.galrelor.helper.StringUtil;
import nl.galrelor.helper.TextChangedListener;
import nl.galrelor.library.AppPreferences;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.Analytics;
import nl.galrelor.stats.ComScore;

public class LocationEditorActivity extends AlrorenBaseActivity
  implements OnMapReadyCallback, GoogleMap.OnMapLongClickListener
{
  public final String TAG = LocationEditorActivity.class.getSimpleName();
  
  public enum PostalCodeEditTextMode
  {
    NUMBERS, CHARS
  }
  
  public ApiClient.LocationResult currentLocationResult;
  public View progressBar;
  public View clearButton;
  public GoogleMap googleMap;
  public Circle circle;
  public SupportMapFragment mapFragment;
  public EditText postalCodeEditText;
  public LatLngBounds latLngBounds;
  public ImageButton locateMeButton;
  
  public PostalCodeEditTextMode mode = null;
  
  public View radiusContainer;
  public Spinner spinner;
  
  public FusedLocationProviderClient fusedLocationProviderClient;
  
  public String[] distances = new String[] { "5km", "10km", "20km", "35km", "50km" };
  
  public boolean usedLocationServicesToLocate;
  public Disposable locationDisposable;
  
  /**
   * Request code 11 is what the caller's onActivityResult must match; starting through the
   * fragment routes the result to that fragment.
   */
  public static void start(AlrorenBaseFragment fragment)
  {
    Intent starter = new Intent(fragment.getBaseActivity(), LocationEditorActivity.class);
    fragment.startActivityForResult(starter, 11);
  }
  
  public static void start(AlrorenBaseActivity activity)
  {
    Intent starter = new Intent(activity, LocationEditorActivity.class);
    activity.startActivityForResult(starter, 11);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_location_editor);
    
    final Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show back button
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
    getSupportActionBar().setTitle(getString(nl.galrelor.reclamefolderandroid.R.string.location_editor_title));
  
    latLngBounds = new LatLngBounds(new LatLng(50.750319, 3.3557413),new LatLng(53.556547, 7.2251643));
    mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
  
    mapFragment.getMapAsync(this);
    
    fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
    progressBar = findViewById(R.id.progress_bar);
    
    radiusContainer = findViewById(R.id.radius_container);
    radiusContainer.setVisibility(View.GONE);
    
    // Maps the saved radius in kilometres to the smallest spinner entry at or above it: 15 is
    // above 10 but not 20, giving index 2 ("20km"); 5 or less gives index 0 ("5km"), and anything
    // above 35 gives index 4 ("50km").
    int distanceId = 0;
    int currentRadius = App.preferences.getRadius();
    if (currentRadius > 35)
      distanceId = 4;
    else if (currentRadius > 20)
      distanceId = 3;
    else if (currentRadius > 10)
      distanceId = 2;
    else if (currentRadius > 5)
      distanceId = 1;
    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, distances);
    spinner = findViewById(R.id.spinner);
    spinner.setAdapter(adapter);
    spinner.setSelection(distanceId);
    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
    {
      // Reapplies the current result so the circle radius and camera bounds follow the new
      // distance; with no result it just resets the map to the full bounds.
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
      {
        setLocationResult(currentLocationResult);
      }
      
      public void onNothingSelected(AdapterView<?> adapterView) {}
    });
    
    clearButton = findViewById(R.id.clear);
    clearButton.setOnClickListener(view -> postalCodeEditText.setText(""));
    postalCodeEditText = findViewById(R.id.postal_code_edittext);
    postalCodeEditText.addTextChangedListener(postalCodetextWatcher);
    // AllCaps uppercases typed letters, so the postal code reaches validation and lookup in
    // capitals.
    postalCodeEditText.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
    postalCodeEditText.setOnEditorActionListener(onEditorActionListener);
  
    locateMeButton = findViewById(R.id.locate_me_button);
    locateMeButton.setOnClickListener(view -> locateMeButtonClick());
    ComScore.log("index");
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.location_editor, menu);
    return super.onCreateOptionsMenu(menu);
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
      case R.id.action_save:
        save();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
  
  private void save()
  {
    // A null result means no location was chosen or the last postal-code lookup failed; saving
    // then removes every stored location key instead of writing partial values.
    ApiClient.LocationResult locationResult = currentLocationResult;
    if (locationResult == null)
    {
      AppPreferences preferences = App.preferences;
      preferences.editor.remove("status");
      preferences.editor.remove("lat");
      preferences.editor.remove("lng");
      preferences.editor.remove("radius");
      preferences.editor.remove("zipCode");
      preferences.editor.remove("isGPSFix");
      preferences.editor.remove("locationFormattedCity");
      preferences.editor.remove("locationFormattedAddress");
      // commit writes synchronously, so the values are stored before the reload below starts.
      preferences.editor.commit();
      Analytics.setLocationUserProperties();
    }
    else
    {
      AppPreferences preferences = App.preferences;
      preferences.editor.putFloat("lat", (float) locationResult.lat);
      preferences.editor.putFloat("lng", (float) locationResult.lng);
      // The spinner distance is held in metres, so dividing by 1000 stores kilometres: "35km"
      // gives 35000, which is saved as 35, the unit onCreate compares against.
      preferences.editor.putInt("radius", getSelectedDistance() / 1000);
      preferences.editor.putString("zipCode", locationResult.zipCode);
      // True only when the result came from the device's last known location; postal-code and
      // long-press results store false.
      preferences.editor.putBoolean("isGPSFix", usedLocationServicesToLocate);
      preferences.editor.putString("locationFormattedCity", locationResult.locationFormattedCity);
      preferences.editor.putString("locationFormattedAddress", locationResult.locationFormattedAddress);
      preferences.editor.commit();
    }
    Analytics.setLocationUserProperties();
  
    // The reload runs on the io scheduler, and the activity only closes with RESULT_OK once it
    // completes; on error the error is logged and the editor stays open.
    Completable loadDataCompletable = DataManager.loadData().subscribeOn(Schedulers.io());
    loadDataCompletable.observeOn(AndroidSchedulers.mainThread()).subscribe(()->{
      setResult(Activity.RESULT_OK);
      finish();
    }, App::logError);
  }
  
  @Override
  public void onMapReady(GoogleMap googleMap)
  {
    // The circle starts hidden at 0,0 with a placeholder radius; setLocationResult later moves it,
    // sizes it to the chosen distance and makes it visible.
    CircleOptions circleOptions = new CircleOptions()
                                      .strokeWidth(ScreenUtil.dpToPixels(2))
                                      .center(new LatLng(0, 0))
                                      .visible(false)
                                      .strokeColor(getResources().getColor(R.color.theme_color_transparent))
                                      .fillColor(getResources().getColor(R.color.theme_color_very_transparent))
                                      .radius(15000);
    this.googleMap = googleMap;
    this.googleMap.getUiSettings().setTiltGesturesEnabled(false);
    this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
    // Zoom is clamped to levels 6 to 16, and the camera target is held inside latLngBounds, the
    // same bounds shown when no location is set.
    this.googleMap.setMinZoomPreference(6);
    this.googleMap.setMaxZoomPreference(16);
    this.googleMap.setLatLngBoundsForCameraTarget(latLngBounds);
    this.googleMap.setOnMapLongClickListener(this);
  
    // The guard keeps a single circle if the map callback runs more than once.
    if (circle == null)
      circle = this.googleMap.addCircle(circleOptions);
    
    // Posting to the map view defers the initial positioning until the current callback has
    // returned. With a saved location, the stored postal code is looked up again, which
    // repositions the camera and circle. Otherwise the camera starts at a fixed point and a device
    // location is requested.
    mapFragment.getView().post(() ->
    {
      if (App.preferences.hasLocation())
      {
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(App.preferences.getLatLng(), 10));
        String postalCode = App.preferences.getPostalCode();
        submitPostalCode(postalCode);
        
      }
      else
      {
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(52.0783765, 5.1203162), 10));
        locateMeButtonClick();
      }
    });
  }
  
  public final void locateMeButtonClick()
  {
    // Without fine-location permission a request is made instead; its answer arrives in
    // onRequestPermissionsResult, which clicks this button again once permission is granted.
    if (ContextCompat.checkSelfPermission(App.instance, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
      fusedLocationProviderClient.getLastLocation().addOnCompleteListener(this, new OnCompleteListener<Location>()
              {
                @Override
                public void onComplete(Task<Location> task)
                {
                  // A successful task can still yield null when the device has no cached location,
                  // so both cases end in a log entry and a toast asking for a postal code.
                  if (!task.isSuccessful() || task.getResult() == null)
                  {
                    String exceptionMessage = "getLastLocation task " + (task.isSuccessful() ? "successful" : "not successful") + ". Task result is " + (!task.isSuccessful() || task.getResult() == null ? "null" : "not null");
                    App.logToCrashlytics(TAG, exceptionMessage, new Throwable(exceptionMessage));
                    Toast.makeText(LocationEditorActivity.this, "Het bepalen van je locatie lukt niet. Vul een postcode in.", Toast.LENGTH_SHORT).show();
                    return;
                  }
        
                  Location location = task.getResult();
                  progressBar.setVisibility(View.VISIBLE);
        
                  // Disposing the previous lookup keeps only one request live, so a slower earlier
                  // answer cannot overwrite this one.
                  if (locationDisposable != null && !locationDisposable.isDisposed())
                    locationDisposable.dispose();
        
                  // The 500 ms delay keeps the progress bar showing for at least that long;
                  // doFinally hides it on success, error or disposal.
                  locationDisposable = ApiClient.getByCoordinates(location.getLatitude(), location.getLongitude())
                                               .delay(500, TimeUnit.MILLISECONDS)
                                               .observeOn(AndroidSchedulers.mainThread())
                                               .doFinally(() -> progressBar.setVisibility(View.INVISIBLE))
                                               .subscribe(result ->
                                               {
                                                 usedLocationServicesToLocate = true;
                                                 setLocationResult(result);
                                               }, e ->
                                               {
                                                 App.logToCrashlytics(TAG, "Locatie instellen lukt niet.", e);
                                                 Toast.makeText(LocationEditorActivity.this, "Er ging iets mis bij het instellen van je locatie. Vul een postcode in.", Toast.LENGTH_SHORT).show();
                                               });
                }
              });
    else
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 654);
    // Focus and keyboard are cleared on both branches, including while the permission dialog is
    // shown.
    postalCodeEditText.clearFocus();
    ScreenUtil.hideKeyboard(postalCodeEditText);
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // 654 is the request code used in locateMeButtonClick; other codes are ignored here.
    if (requestCode == 654)
    {
      if (grantResults.length > 0)
      {
        switch (grantResults[0])
        {
          case PackageManager.PERMISSION_GRANTED:
            // performClick reruns locateMeButtonClick through the button's listener, now with
            // permission held; a denial leaves the map without a location.
            locateMeButton.performClick();
            break;
          case PackageManager.PERMISSION_DENIED:
            break;
        }
        try
        {
          App.log();
        }
        catch (Exception e)
        {
          App.logToCrashlytics("Analytics", "Error while logging custom event", e);
        }
      }
    }
  }
  
  public TextChangedListener postalCodetextWatcher = new TextChangedListener(this)
  {
  };
  
  public final void submitPostalCode(String text)
  {
    progressBar.setVisibility(View.VISIBLE);
  
    // This is the same cancellation as for device lookups: a new postal code replaces any lookup
    // still pending, whatever its source.
    if (locationDisposable != null && !locationDisposable.isDisposed())
      locationDisposable.dispose();
  
    locationDisposable = ApiClient.getByAddress(text).delay(500, TimeUnit.MILLISECONDS)
                               .observeOn(AndroidSchedulers.mainThread())
                               .doFinally(() -> progressBar.setVisibility(View.INVISIBLE))
                               .subscribe(result ->
                               {
                                 // On success the field loses focus and the keyboard closes;
                                 // usedLocationServicesToLocate is reset so that save records a
                                 // non-device fix.
                                 postalCodeEditText.clearFocus();
                                 ScreenUtil.hideKeyboard(postalCodeEditText);
                                 usedLocationServicesToLocate = false;
                                 setLocationResult(result);
                               }, throwable ->
                               {
                                 App.logToCrashlytics(TAG, "Postcode niet gevonden", throwable);
                                 Toast.makeText(LocationEditorActivity.this, "Postcode niet gevonden", Toast.LENGTH_SHORT).show();
                            
                                 // On failure, focus and the keyboard return to the field for
                                 // another attempt, and the result is cleared, so a save would
                                 // remove the stored location.
                                 postalCodeEditText.requestFocus();
                                 ScreenUtil.showKeyboard(this);
                            
                                 setLocationResult(null);
                               });
  }
  
  public final int getSelectedDistance()
  {
    // Strips everything but digits from the selected label, e.g. "20km" becomes "20", and returns
    // metres, here 20000.
    String distanceString = distances[spinner.getSelectedItemPosition()].replaceAll("[^0-9]", ""); // number only
    return Integer.valueOf(distanceString) * 1000;
  }
  
  public final void setLocationResult(ApiClient.LocationResult locationResult)
  {
    currentLocationResult = locationResult;
    if (locationResult == null)
    {
      if (circle != null)
        circle.setVisible(false);
      if (googleMap != null)
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0));
      radiusContainer.setVisibility(View.GONE);
    }
    else
    {
      // The watcher is detached while the looked-up postal code is written, so this programmatic
      // change is not seen as typing.
      postalCodeEditText.removeTextChangedListener(postalCodetextWatcher);
      postalCodeEditText.setText(locationResult.zipCode);
      postalCodeEditText.addTextChangedListener(postalCodetextWatcher);
      clearButton.setVisibility(View.VISIBLE);
      LatLng latLng = new LatLng(locationResult.lat, locationResult.lng);
      double distance = getSelectedDistance();
      
      // An offset of distance times the square root of 2 at 45 and 225 degrees reaches the corners
      // of a square whose sides lie the full distance north, south, east and west of the centre.
      // For 10 km the corners are about 14.1 km away, and the square just contains the radius
      // circle.
      LatLng northEast = SphericalUtil.computeOffset(latLng, distance * Math.sqrt(2), 45);
      LatLng southWest = SphericalUtil.computeOffset(latLng, distance * Math.sqrt(2), 225);
  
      if (googleMap != null)
      {
        // The 8 dp padding keeps the circle edge off the map border.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(southWest, northEast), ScreenUtil.dpToPixels(8)));
      }
      
      if (circle != null)
      {
        circle.setCenter(latLng);
        circle.setVisible(true);
        circle.setRadius(distance);
      }
      
      radiusContainer.setVisibility(View.VISIBLE);
    }
  }
  
  public TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener()
  {
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
    {
      // Only the search action is handled; it is consumed even when the code is invalid, so the
      // action never falls through to default handling.
      if (actionId == EditorInfo.IME_ACTION_SEARCH)
      {
        String postalCode = postalCodeEditText.getText().toString();
        if (StringUtil.isValidPostalCode(postalCode))
          submitPostalCode(postalCode);
        else
          Toast.makeText(LocationEditorActivity.this, "Vul een geldige postcode in.", Toast.LENGTH_SHORT).show();
        return true;
      }
      return false;
    }
  };
  
  @Override
  public void onMapLongClick(LatLng latLng)
  {
    // Vibrates for 100 ms as feedback before moving the camera to the pressed point.
    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    vibrator.vibrate(100);
  
    if (googleMap != null)
      googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    
    progressBar.setVisibility(View.VISIBLE);
  
    if (locationDisposable != null && !locationDisposable.isDisposed())
      locationDisposable.dispose();
    
    // Unlike the other lookups there is no 500 ms delay here; the result still replaces any
    // pending lookup and marks the location as not from the device.
    locationDisposable = ApiClient.getByCoordinates(latLng)
                                 .observeOn(AndroidSchedulers.mainThread())
                                 .doFinally(() -> progressBar.setVisibility(View.INVISIBLE))
                                 .subscribe(result ->
                                 {
                                   usedLocationServicesToLocate = false;
                                   setLocationResult(result);
                                 }, e -> {
                                   App.logToCrashlytics(TAG, "Locatie vinden lukt niet.", e);
                                   Toast.makeText(this, "Locatie vinden lukt niet.", Toast.LENGTH_SHORT).show();
                                 });
  }
  
  @Override
  protected void onDestroy()
  {
    // Disposing here stops a pending lookup from calling back into views of a destroyed activity.
    if (locationDisposable != null && !locationDisposable.isDisposed())
      locationDisposable.dispose();
    super.onDestroy();
  }
}
