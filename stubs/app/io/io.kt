// Stands for Okio under the package app.io: Buffer is okio.Buffer.
package app.io

typealias Buffer = okio.Buffer
