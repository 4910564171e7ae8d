/*
 * Holds the GraphQL endpoint address as a top-level value.
 */
package nl.alroren.api

val apolloUrl = "https://graphql.brochures.example"
