/*
 * Gets the device position, converts it from WGS-84 to GCJ-02 and can reverse-geocode it into an
 * address string. Both public entry points check location permission, obtain a LocationManager and
 * go through getBestLastLocation. That method prefers a recent cached fix and otherwise asks
 * network and then GPS for a single update. getCurrentLocation reports any failure as null, while
 * locateWithAddress throws a LocateException carrying the failure kind. Geocoding uses the raw
 * WGS-84 coordinates, but the coordinates returned are the converted ones.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import androidx.core.content.ContextCompat
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object LocationHelper {

    /**
     * 从 Address 对象格式化详细地址字符串
     */
    internal fun formatAddress(address: Address?): String? {
        if (address == null) return null
        // 优先使用 Geocoder 返回的完整 addressLine
        val line0 = address.getAddressLine(0)
        if (!line0.isNullOrBlank()) return line0
        // 兜底：手动拼接
        val parts = listOfNotNull(
            address.adminArea,
            address.locality,
            address.subLocality,
            address.thoroughfare,
            address.featureName
        ).filter { it.isNotBlank() }
        val result = parts.joinToString("")
        return if (result.isNotBlank()) result else null
    }

    /**
     * WGS-84 (国际标准坐标系) 转 GCJ-02 (国测局/火星坐标系)，
     * 中国范围外的坐标原样返回
     */
    fun offsetCoordinates(wgLat: Double, wgLng: Double): DoubleArray {
        val a = 6378245.0
        val ee = 0.00669342162296594323

        // The range test is a plain rectangle in degrees, checked before any arithmetic.
        if (wgLng < 72.004 || wgLng > 137.8347 || wgLat < 0.8293 || wgLat > 55.8271) {
            return doubleArrayOf(wgLat, wgLng)
        }

        // Both series are polynomials plus sine terms in the distance from 105°E and 35°N. At this
        // point dLat and dLng are not yet in degrees.
        var dLat = -100.0 + 2.0 * (wgLng - 105.0) + 3.0 * (wgLat - 35.0) + 0.2 * (wgLat - 35.0) * (wgLat - 35.0) +
                0.1 * (wgLng - 105.0) * (wgLat - 35.0) + 0.2 * sqrt(abs(wgLng - 105.0))
        dLat += (20.0 * sin(6.0 * (wgLng - 105.0) * PI) + 20.0 * sin(2.0 * (wgLng - 105.0) * PI)) * 2.0 / 3.0
        dLat += (20.0 * sin((wgLat - 35.0) * PI) + 40.0 * sin((wgLat - 35.0) / 3.0 * PI)) * 2.0 / 3.0
        dLat += (160.0 * sin((wgLat - 35.0) / 12.0 * PI) + 320 * sin((wgLat - 35.0) * PI / 30.0)) * 2.0 / 3.0

        var dLng = 300.0 + (wgLng - 105.0) + 2.0 * (wgLat - 35.0) + 0.1 * (wgLng - 105.0) * (wgLng - 105.0) +
                0.1 * (wgLng - 105.0) * (wgLat - 35.0) + 0.1 * sqrt(abs(wgLng - 105.0))
        dLng += (20.0 * sin(6.0 * (wgLng - 105.0) * PI) + 20.0 * sin(2.0 * (wgLng - 105.0) * PI)) * 2.0 / 3.0
        dLng += (20.0 * sin((wgLng - 105.0) * PI) + 40.0 * sin((wgLng - 105.0) / 3.0 * PI)) * 2.0 / 3.0
        dLng += (150.0 * sin((wgLng - 105.0) / 12.0 * PI) + 300.0 * sin((wgLng - 105.0) / 30.0 * PI)) * 2.0 / 3.0

        // This turns the two series into degree offsets, using a latitude-dependent scale built
        // from sin and cos of the input latitude, with a and ee as its parameters.
        val radLat = wgLat / 180.0 * PI
        var magic = sin(radLat)
        magic = 1 - ee * magic * magic
        val sqrtMagic = sqrt(magic)
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * PI)
        dLng = (dLng * 180.0) / (a / sqrtMagic * cos(radLat) * PI)
        val mgLat = wgLat + dLat
        val mgLng = wgLng + dLng

        // Index 0 is latitude and index 1 is longitude, and callers read them in that order.
        return doubleArrayOf(mgLat, mgLng)
    }

    /**
     * 获取最佳位置：优先返回 5 分钟内的最新 last-known 位置，
     * 若无则依次主动请求一次新位置，仍失败则返回最新的 last-known 兜底
     */
    private suspend fun getBestLastLocation(locationManager: LocationManager): android.location.Location? {
        // getProviders(true) lists only enabled providers. Any exception counts as no providers,
        // which ends in a null result.
        val providers = try {
            locationManager.getProviders(true)
        } catch (_: Exception) {
            emptyList()
        }
        val now = System.currentTimeMillis()
        // Providers that throw or have no cached fix are dropped.
        val locations = providers.mapNotNull { provider ->
            runCatching { locationManager.getLastKnownLocation(provider) }.getOrNull()
        }
        // 优先取 5 分钟内的最新 fix
        val recent = locations.filter { now - it.time <= 5 * 60 * 1000L }
        // The window 5 * 60 * 1000 is 300,000 ms. A fix from 4 minutes ago qualifies and one from
        // 6 minutes ago does not; the newest qualifying fix wins.
        if (recent.isNotEmpty()) return recent.maxByOrNull { it.time }
        // 兜底：依次主动请求一次新位置（网络优先，快速），均超时后重新取最新的 last-known
        val activeProviders = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
            .filter { providers.contains(it) }
        // Only enabled providers are tried, network before GPS, each for up to 20 s. A complete
        // miss can therefore wait about 40 s before the fallback.
        for (activeProvider in activeProviders) {
            val fresh = withTimeoutOrNull(20_000L) {
                // 请求单次定位更新，超时取消时移除监听
                suspendCancellableCoroutine<Location?> { cont ->
                    val listener = LocationListener { fix ->
                        if (cont.isActive) cont.resume(fix)
                    }
                    // The listener is called on the main looper. Resuming only while the
                    // continuation is active prevents a second resume after a timeout.
                    @Suppress("DEPRECATION")
                    locationManager.requestSingleUpdate(activeProvider, listener, Looper.getMainLooper())
                    // When withTimeoutOrNull cancels, the pending request is removed so the
                    // listener does not outlive the wait.
                    cont.invokeOnCancellation { locationManager.removeUpdates(listener) }
                }
            }
            if (fresh != null) return fresh
        }
        // As a last resort this returns the newest cached fix of any age, or null when no provider
        // has one.
        return providers.mapNotNull { provider ->
            runCatching { locationManager.getLastKnownLocation(provider) }.getOrNull()
        }.maxByOrNull { it.time }
    }

    suspend fun getCurrentLocation(context: Context): LocationResult? {
        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Either fine or coarse permission is enough.
        if (fine != PackageManager.PERMISSION_GRANTED && coarse != PackageManager.PERMISSION_GRANTED) return null

        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return null

        val location = getBestLastLocation(locationManager)
        location ?: return null

        // WGS-84 → GCJ-02
        val offsets = offsetCoordinates(location.latitude, location.longitude)
        return LocationResult(
            latitude = offsets[0],
            longitude = offsets[1],
            accuracy = if (location.hasAccuracy()) location.accuracy else 0f
        )
    }

    /**
     * 定位并逆地理编码，返回坐标与格式化后的地址；
     * 权限、定位服务或定位失败时以分类错误种类抛出 LocateException
     */
    @Throws(LocateException::class)
    suspend fun locateWithAddress(context: Context): LocateResult {
        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (fine != PackageManager.PERMISSION_GRANTED && coarse != PackageManager.PERMISSION_GRANTED) {
            throw LocateException(LocateFailure.PermissionRequired)
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: throw LocateException(LocateFailure.SystemServiceUnavailable("系统定位服务不可用"))
        val location = getBestLastLocation(locationManager) ?: throw LocateException(LocateFailure.NoLocation)
        val offsets = offsetCoordinates(location.latitude, location.longitude)
        // A failed lookup leaves address null without failing the call.
        val address = reverseGeocode(context, location.latitude, location.longitude)
        return LocateResult(
            latitude = offsets[0],
            longitude = offsets[1],
            address = address
        )
    }

    private suspend fun reverseGeocode(context: Context, lat: Double, lng: Double): String? {
        return try {
            // This return inside try exits the whole function with null.
            if (!Geocoder.isPresent()) return null
            val geocoder = Geocoder(context, Locale.getDefault())
            if (Build.VERSION.SDK_INT >= 33) {
                // On API 33 and above this suspends until the continuation handed to
                // SingleGeocodeListener is resumed.
                suspendCancellableCoroutine<String?> { cont ->
                    @Suppress("DEPRECATION")
                    geocoder.getFromLocation(lat, lng, 1, SingleGeocodeListener(cont))
                }
            } else {
                // Older APIs offer only the blocking call, so it runs on the IO dispatcher, and
                // only its first result goes through formatAddress.
                withContext(Dispatchers.IO) {
                    @Suppress("DEPRECATION")
                    val addresses = geocoder.getFromLocation(lat, lng, 1)
                    formatAddress(addresses?.firstOrNull())
                }
            }
        } catch (_: Exception) {
            // Any exception from the geocoder becomes a null address.
            null
        }
    }
}
