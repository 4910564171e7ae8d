/*
 * Receives AppsFlyer attribution callbacks. Install conversion data is passed to Analytics as
 * status, message, media source and campaign. Any af_dp value from install or app-open data
 * becomes a pending deeplink in App.deeplinkUri. The object-valued success callback is converted
 * to strings and routed through the same install handler, and both failure callbacks hand their
 * message to App.log.
 */
package nl.galrelor;

import android.net.Uri;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

import nl.galrelor.stats.Analytics;

public class RFAppsFlyerConversionListener implements AppsFlyerConversionListener
{
  public static RFAppsFlyerConversionListener instance;
  public final String TAG = RFAppsFlyerConversionListener.class.getSimpleName();
  
  public void onInstallConversionDataLoaded(Map<String, String> conversionData)
  {
    for (String attrName : conversionData.keySet())
    {
      String attrValue = conversionData.get(attrName);
    }
  
    // Absent keys give null, and those nulls are passed on to Analytics unchanged.
    String attributionResult = conversionData.get("af_status");
    String errorDescription = conversionData.get("af_message");
    String mediaSource = conversionData.get("media_source");
    String campaign = conversionData.get("campaign");
    
    String deeplink = conversionData.get("af_dp");
    
    setDeeplink(deeplink);
    Analytics.setAppsFlyerProperties(attributionResult, errorDescription, mediaSource, campaign);
  }
  
  public void onAppOpenAttribution(Map<String, String> conversionData)
  {
    App.log();
  
    for (String attrName : conversionData.keySet())
    {
      String attrValue = conversionData.get(attrName);
    }
  
    String deeplink = conversionData.get("af_dp");
    setDeeplink(deeplink);
  }
  
  public final void setDeeplink(String deeplink)
  {
    // A deeplink is taken only when it differs from the last one stored, so the same af_dp
    // delivered again on a later open does not set App.deeplinkUri a second time; apply writes the
    // new value asynchronously.
    if (deeplink != null)
    {
      String lastDeeplink = App.preferences.preferences.getString("lastUsedDeeplink", null);
      if (!deeplink.equals(lastDeeplink))
      {
        App.preferences.editor.putString("lastUsedDeeplink", deeplink).apply();
        App.deeplinkUri = Uri.parse(deeplink);
      }
    }
  }

  /** Failures are only logged; there is nothing to attribute. */
  public void onInstallConversionFailure(String errorMessage)
  {
    App.log(errorMessage);
  }

  @Override
  public void onAttributionFailure(String errorMessage)
  {
    App.log(errorMessage);
  }

  /** AppsFlyer 6 delivers the install conversion data under this name, its values as objects. */
  @Override
  public void onConversionDataSuccess(Map<String, Object> conversionData)
  {
    Map<String, String> values = new java.util.HashMap<>();
    for (Map.Entry<String, Object> entry : conversionData.entrySet())
    {
      // String.valueOf turns each value into text, e.g. a Boolean true into "true", while null
      // values stay null rather than becoming the text "null".
      values.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
    }
    onInstallConversionDataLoaded(values);
  }

  @Override
  public void onConversionDataFail(String errorMessage)
  {
    onInstallConversionFailure(errorMessage);
  }
}
