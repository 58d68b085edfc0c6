package com.brisatra.app.data.remote.api

import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AuthApiTest {
    @Test
    fun loginPostsCredentialsAndReadsTheEnvelope() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"code":0,"message":"ok","data":{"accessToken":"a1","refreshToken":"r1"}}"""))
        server.start()
        val api = Retrofit.Builder().baseUrl(server.url("/api/v1/"))
            .addConverterFactory(GsonConverterFactory.create()).build().create(AuthApi::class.java)
        val response = api.login(LoginRequest("sales", "123456"))
        assertEquals("a1", response.body()!!.data.accessToken)
        val request = server.takeRequest()
        assertEquals("/api/v1/auth/login", request.path)
        assertEquals("""{"username":"sales","password":"123456","platform":"mobile"}""", request.body.readUtf8())
        server.shutdown()
    }
}
