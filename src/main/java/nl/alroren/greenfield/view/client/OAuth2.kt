/*
 * Puts a "Bearer" Authorization value from the token function onto requests, both when
 * intercepting a call and when authenticate builds a retry request.
 */
package nl.alroren.greenfield.view.client

import net.jalvovia.c_2
import net.jalvovia.m1_2
import net.jalvovia.s1_2
import net.jalvovia.x0_2
import net.jalvovia.x1_2
import net.jalvovia.z0_2
import f70.i_2

class OAuth2(val accessToken: () -> String) : c_2, z0_2 {

    override fun authenticate(route: x1_2?, response: s1_2): m1_2 {
        val builder = response.a.b()
        // The token is read and trimmed on every call, so a changed token is used on the next
        // request.
        builder.c("Authorization", "Bearer ${accessToken.invoke().trim()}")
        return m1_2(builder)
    }

    override fun intercept(chain: x0_2): s1_2 {
        val realChain = chain as i_2
        val builder = realChain.e.b()
        builder.c("Authorization", "Bearer ${accessToken.invoke().trim()}")

        return realChain.b(m1_2(builder))
    }
}
