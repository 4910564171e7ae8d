/*
 * Supplies shared behaviour for the app's activities. On creation it locks phone screens to
 * portrait and sets the process default locale, and it maps the toolbar home button to back
 * navigation. It also offers helpers to open web links and to show the soft keyboard. Every key,
 * trackball and generic-motion event, and every touch press or release, passing through the
 * activity is reported to the shared SessionManager, so session tracking sees user activity on any
 * screen built on this base.
 */
package nl.galrelor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Locale;

import nl.galrelor.helper.ScreenUtil;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.SessionManager;

public abstract class AlrorenBaseActivity extends AppCompatActivity
{
  public LifecycleRegistry lifecycleRegistry;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  
    App.log();
  
    // Only non-tablets are locked to portrait; tablets keep whatever orientation the manifest or
    // system allows.
    if (!ScreenUtil.isTablet())
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  
    // Locale.setDefault changes the default for the whole process, so later formatting in every
    // screen uses this locale, not just in this activity.
    Locale.setDefault(new Locale("nl", "nl"));
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
  
  /**
   * Open a link using the Chrome Custom Tabs library.
   */
  public boolean openLink(String url)
  {
    try
    {
      CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
      int color = getResources().getColor(R.color.theme_color);
      // ORing with 0xFF000000 forces the alpha byte to fully opaque while keeping the RGB part,
      // e.g. 0x80336699 becomes 0xFF336699.
      builder.setToolbarColor(color | 0xFF000000); // toolbar can not have alpha
      CustomTabsIntent customTabsIntent = builder.build();
      // The referrer extra names the app as the source of the view, built as an android-app URI
      // from the package name.
      if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
        customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" +  getPackageName()));
      else
        customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + getPackageName()));
      Uri uri = Uri.parse(url);
      customTabsIntent.intent.setData(uri);
      ContextCompat.startActivity(this, customTabsIntent.intent, customTabsIntent.startAnimationBundle);
      return true;
    }
    catch (Exception e)
    {
      App.logToCrashlytics(this.getClass().getSimpleName(), "Failed to open link in Custom Tab", e);
    }
  
    // Reached only when the custom tab could not be launched; any app that handles ACTION_VIEW for
    // the URL gets a second chance.
    try
    {
      Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
        i.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + getPackageName()));
      else
        i.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + getPackageName()));
      startActivity(i);
      return true;
    }
    catch (Exception e)
    {
      App.logToCrashlytics(this.getClass().getSimpleName(), "Failed to link using Intent.ACTION_VIEW", e);
    }
  
    //error
    Toast.makeText(this, "Het openen van de link lukt niet.", Toast.LENGTH_SHORT).show();
    // False tells the caller that neither route opened the link; the user has already seen the
    // toast.
    return false;
  }
  
  public void showKeyboard(View view)
  {
    // Focus is requested first because showSoftInput attaches the input method to a view that
    // holds focus.
    view.requestFocus();
    InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imgr.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
  }
  
  @Override
  public Lifecycle getLifecycle()
  {
    // The registry is built on first request and then kept, so every caller observes the same
    // lifecycle object.
    if (lifecycleRegistry == null)
      lifecycleRegistry = new LifecycleRegistry(this);
    return lifecycleRegistry;
  }
  
  @Override
  public boolean dispatchTouchEvent(MotionEvent e)
  {
    // Only presses and releases count as interaction, so the many move events of a drag do not
    // each reach the session manager.
    if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_UP)
      SessionManager.getInstance().onUserInteraction();
    
    return super.dispatchTouchEvent(e);
  }
  
  @Override
  public boolean dispatchKeyEvent(KeyEvent e)
  {
    // Every key event, whether down or up, counts as interaction before normal dispatch continues.
    SessionManager.getInstance().onUserInteraction();
    return super.dispatchKeyEvent(e);
  }
  
  @Override
  public boolean dispatchKeyShortcutEvent(KeyEvent e)
  {
    SessionManager.getInstance().onUserInteraction();
    return super.dispatchKeyShortcutEvent(e);
  }
  
  @Override
  public boolean dispatchTrackballEvent(MotionEvent e)
  {
    SessionManager.getInstance().onUserInteraction();
    return super.dispatchTrackballEvent(e);
  }
  
  @Override
  public boolean dispatchGenericMotionEvent(MotionEvent e)
  {
    SessionManager.getInstance().onUserInteraction();
    return super.dispatchGenericMotionEvent(e);
  }
}
