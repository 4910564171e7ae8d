// Stands for the datatransport runtime under the package upload: MetricsUploader is its Uploader.
package upload

typealias MetricsUploader = com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
