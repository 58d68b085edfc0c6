/*
 * Calls the app's Retrofit AuthApi against a Backend on a free port, with the base URL taken from
 * BuildConfig.BASE_URL. A login with the seeded sales account returns a token, which then reads
 * the profile. A wrong password and a missing token are both refused.
 */
package com.brisatra.app.data.remote.api

import com.brisatra.app.BuildConfig
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend

/** The app's AuthApi against the backend stand-in, built as ModuleProvider builds it, on the stand-in's free port. */
class AuthApiBackendTest {
    companion object {
        /**
         * One Backend serves every test of the class and is stopped once in the AfterClass method.
         */
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    /**
     * The interceptor adds a Bearer header only when a token is given; the base URL keeps
     * BASE_URL's path and swaps only its port.
     */
    private fun api(token: String? = null): AuthApi {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            token?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build()
        return Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL.toHttpUrl().newBuilder().port(backend.port).build())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
            .create(AuthApi::class.java)
    }

    @Test
    fun loginThenReadTheProfileWithTheToken() = runBlocking {
        val login = api().login(LoginRequest("sales", "123456")).body()!!.data
        assertEquals("sales", login.user!!.role)
        val profile = api(login.accessToken).getProfile()
        assertEquals(0, profile.body()!!.code)
        assertEquals("sales", profile.body()!!.data.username)
    }

    @Test
    fun wrongPasswordAndMissingTokenAreRefused() = runBlocking {
        val refused = api().login(LoginRequest("sales", "654321"))
        assertFalse(refused.isSuccessful)
        // Retrofit does not convert an error body, so the refusal message is checked in the raw
        // JSON text.
        assertTrue(refused.errorBody()!!.string().contains("\"message\":\"用户名或密码错误\""))
        assertEquals(401, api().getProfile().code())
    }
}
