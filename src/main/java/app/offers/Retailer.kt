/*
 * A Filter case that carries one retailer string.
 */
package app.offers

data class Retailer(val retailer: String) : Filter()
