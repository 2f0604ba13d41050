// Stand-in for Baidu location LocationClient: start() makes one fix from Android's LocationManager (the newest last known
// location of any provider, with a Geocoder address when asked for) and hands it to the listeners on the main thread;
// with none known the listeners get a BDLocation of type TypeServerError.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final BDLocation location = locate();
            main.post(() -> {
                // stop() in this stub only drops a result not yet handed over; the background
                // lookup still runs to its end.
                if (!started) return;
                for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
            });
        }).start();
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        Location best = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getAllProviders()) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            best = null;
        }
        if (best == null) return new BDLocation(BDLocation.TypeServerError, 0, 0);
        int type = LocationManager.GPS_PROVIDER.equals(best.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        // The latitude and longitude are Android's own values, not converted, unlike the Baidu
        // SDK, which gives them in the coordinate type set on the option (such as bd09ll).
        BDLocation location = new BDLocation(type, best.getLatitude(), best.getLongitude());
        if (option.isNeedAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    location.province = found.get(0).getAdminArea();
                    location.city = found.get(0).getLocality();
                    location.addrStr = found.get(0).getAddressLine(0);
                }
            } catch (IOException e) {
                // no address: the position stands alone
            }
        }
        return location;
    }
}
