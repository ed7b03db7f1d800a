/*
 * Implements MeasurementApi by building, for each call, a request object that wraps the shared
 * delegate and the call's arguments, then handing it to delegate.b. Setters and event loggers stop
 * there and return at once. Getters first create a fresh x0_2 receiver and put it in the request.
 * After delegate.b they read the answer back from it with a per-method long argument (50, 500,
 * 5000 or 10000). Where a method defines a default, a null answer is replaced by it. The one
 * delegate is shared by every call, and its field f is the counter used when an event id has to be
 * made locally.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.b2_2;
import com.google.android.gms.internal.measurement.d2_2;
import com.google.android.gms.internal.measurement.f2_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.q1_2;
import com.google.android.gms.internal.measurement.t1_2;
import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.gms.internal.measurement.v1_2;
import com.google.android.gms.internal.measurement.w1_2;
import com.google.android.gms.internal.measurement.x0_2;
import com.google.android.gms.internal.measurement.x1_2;
import com.google.android.gms.internal.measurement.y1_2;
import com.google.android.gms.internal.measurement.z1;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import measurement.MeasurementApi;

public final class MeasurementClient implements MeasurementApi {

  /**
   * Every request object is built around this instance and passed back to its own b method;
   * generateEventId's fallback also increments its field f.
   */
  public final l1_2 delegate;

  public MeasurementClient(l1_2 delegate) {
    this.delegate = delegate;
  }

  @Override
  public final long generateEventId() {
    // A new receiver is made for each call; the same object is placed in the request and then read
    // below.
    x0_2 receiver = new x0_2();
    delegate.b(new y1_2(delegate, receiver));
    // G is given Long.class, and a null result sends control to the local fallback below.
    Long eventId = x0_2.G(receiver.F(500L), Long.class);
    if (eventId == null) {
      // No answer in time: fall back to a locally generated id
      long seed = System.nanoTime() ^ System.currentTimeMillis();
      // The seed mixes two clocks, and the pre-incremented delegate.f is added to the random
      // value. For example, a nextLong of 10 with f at 3 sets f to 4 and returns 14. The sum wraps
      // on long overflow.
      return new Random(seed).nextLong() + ++delegate.f;
    }
    return eventId;
  }

  @Override
  public final List<Bundle> getConditionalUserProperties(String origin, String prefix) {
    x0_2 receiver = new x0_2();
    delegate.b(new p1_2(delegate, origin, prefix, receiver));
    List<Bundle> properties = x0_2.G(receiver.F(5000L), List.class);
    // A null answer becomes Collections.emptyList(), so callers never get null here but cannot add
    // to that list.
    return properties == null ? Collections.emptyList() : properties;
  }

  @Override
  public final void logEvent(String origin, String name, Bundle params) {
    // No receiver is created, so the event is handed off and the method returns without reading
    // any answer.
    delegate.b(new q1_2(delegate, origin, name, params));
  }

  @Override
  public final void setUserId(String userId) {
    delegate.b(new u1_2(delegate, userId));
  }

  @Override
  public final String getAppInstanceId() {
    x0_2 receiver = new x0_2();
    delegate.b(new v1_2(delegate, receiver));
    // This passes 50 where the other string getters pass 500, and whatever H yields is returned as
    // is, with no default applied here.
    return receiver.H(50L);
  }

  @Override
  public final String getCurrentScreenName() {
    x0_2 receiver = new x0_2();
    delegate.b(new x1_2(delegate, receiver));
    return receiver.H(500L);
  }

  @Override
  public final String getCurrentScreenClass() {
    x0_2 receiver = new x0_2();
    delegate.b(new w1_2(delegate, receiver));
    return receiver.H(500L);
  }

  @Override
  public final int getMaxUserProperties(String appPackage) {
    x0_2 receiver = new x0_2();
    delegate.b(new d2_2(delegate, appPackage, receiver));
    Integer maxProperties = x0_2.G(receiver.F(10000L), Integer.class);
    // 25 is returned whenever no Integer answer comes back.
    return maxProperties == null ? 25 : maxProperties.intValue();
  }

  @Override
  public final void setDefaultEventParameters(Bundle bundle) {
    delegate.b(new n1_2(delegate, bundle));
  }

  @Override
  public final String getGmpAppId() {
    x0_2 receiver = new x0_2();
    delegate.b(new b2_2(delegate, receiver));
    return receiver.H(500L);
  }

  @Override
  public final void clearUserId(String appPackage) {
    delegate.b(new t1_2(delegate, appPackage));
  }

  @Override
  public final Map<String, Object> getUserProperties(
          String origin, String prefix, boolean includeInternalProperties) {
    x0_2 receiver = new x0_2();
    delegate.b(new z1(delegate, origin, prefix, includeInternalProperties, receiver));
    // The answer is read as a Bundle directly, without going through G.
    Bundle params = receiver.F(5000L);
    // A null or empty bundle yields Collections.emptyMap(), which is immutable.
    if ((params != null) && (params.size() != 0)) {
      Map<String, Object> result = new HashMap<>(params.size());
      // Only double, long and string values are passed on
      for (String key : params.keySet()) {
        Object value = params.get(key);
        // Values of any other type, such as Integer or Boolean, are dropped; for example {a=1.5,
        // b=7L, c=true} becomes {a=1.5, b=7}.
        if ((value instanceof Double) || (value instanceof Long) || (value instanceof String)) {
          result.put(key, value);
        }
      }
      return result;
    }
    return Collections.emptyMap();
  }

  @Override
  public final void logEventInternal(String origin, String name, Bundle params) {
    // Takes the same arguments as logEvent but is built as f2_2 with a trailing true, which
    // logEvent never passes.
    delegate.b(new f2_2(delegate, origin, name, params, true));
  }
}
