package play.services.api;

import android.content.ServiceConnection;

// ServiceConnectionClient: abstract API client that is also a ServiceConnection.
public abstract class ServiceConnectionClient implements com.google.android.gms.common.api.e_2, ServiceConnection {

}
