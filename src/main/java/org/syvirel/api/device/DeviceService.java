package org.syvirel.api.device;

import com.google.gson.annotations.SerializedName;

import org.syvirel.base.data.SyvirelDeviceInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Retrofit contract for the device endpoints. Request and response bodies are wrapped as
 * {"device": ...} by SyvirelDeviceInfoEnvelope.
 */
public interface DeviceService {

    /**
     * The first argument fills the {deviceId} path segment. The caller passes the whole
     * Authorization header value.
     */
    @DELETE("/api/v2/user/devices/{deviceId}.json")
    Call<Void> delete(@Path("deviceId") String token, @Header("Authorization") String auth);

    /**
     * verify and create send the X-Needs-Syvirel-Auth marker header instead of taking an
     * Authorization argument like delete does.
     */
    @Headers({"X-Needs-Syvirel-Auth: X-Needs-Syvirel-Auth"})
    @PUT("/api/v2/user/devices/verify.json")
    Call<SyvirelDeviceInfoEnvelope> verify(@Body SyvirelDeviceInfoEnvelope object);

    @Headers({"X-Needs-Syvirel-Auth: X-Needs-Syvirel-Auth"})
    @POST("/api/v2/user/devices.json")
    Call<SyvirelDeviceInfoEnvelope> create(@Body SyvirelDeviceInfoEnvelope object);

    class SyvirelDeviceInfoEnvelope {
        @SerializedName("device") public SyvirelDeviceInfo device;

        public SyvirelDeviceInfoEnvelope() {
        }

        public SyvirelDeviceInfoEnvelope(SyvirelDeviceInfo object) {
            device = object;
        }
    }
}
