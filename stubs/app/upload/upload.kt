// Stands for OkHttp's form request body under the package app.upload: FormBody is okhttp3.FormBody.
package app.upload

typealias FormBody = okhttp3.FormBody
