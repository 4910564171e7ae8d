// Stand-in for Apollo Kotlin's apollo-http-cache (com.apollographql.apollo.cache.http), which the
// registry here does not serve in version 4: the client is built without an HTTP cache, so every
// query goes to the server (the cache headers AlrorenApi sets are passed on unread).
package com.apollographql.apollo.cache.http

import com.apollographql.apollo.ApolloClient
import java.io.File

fun ApolloClient.Builder.httpCache(directory: File, maxSize: Long): ApolloClient.Builder = this
