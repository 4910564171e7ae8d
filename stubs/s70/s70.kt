// Stands for Okio: k_2 = Buffer.
package s70

typealias k_2 = okio.Buffer
