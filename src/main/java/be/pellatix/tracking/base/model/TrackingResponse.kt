/*
 * Models the outcome of tracking operations as a closed hierarchy: Info subtypes report success
 * and Failure subtypes report errors, each exposing a numeric code and a readable message. Success
 * cases that hold no data are singletons, while cases that take extra text or a cause are classes
 * built per call. Codes are numbered separately inside Info and Failure, so both start at 1 and a
 * code only identifies a response together with its branch.
 */
package be.pellatix.tracking.base.model

sealed class TrackingResponse {

    abstract val message: String
    abstract val code: Int

    sealed class Info : TrackingResponse() {

        class SdkIsInitialised(extraMessage: String) : Info() {

            override val code: Int = 1
            /**
             * The message is built once at construction from the caller's extra text, unlike the
             * singletons below, whose getters return constant strings.
             */
            override val message: String = "InitConfig successfully initialized $extraMessage"
        }

        object PageViewTracked : Info() {

            override val code: Int
                get() = 2
            override val message: String
                get() = "Page view tracked"
        }

        object StructuredEventTracked : Info() {

            override val code: Int
                get() = 3
            override val message: String
                get() = "Structured event tracked"
        }

        object ConsentChanged : Info() {

            override val code: Int
                get() = 4
            override val message: String
                get() = "Consent has been changed"
        }

        object UnstructuredEventTracked : Info() {

            override val code: Int
                get() = 5
            override val message: String
                get() = "Unstructured event tracked"
        }

        object DeepLinkEventTracked : Info() {

            override val code: Int
                get() = 6
            override val message: String
                get() = "Deep link event tracked"
        }
    }

    sealed class Failure : TrackingResponse() {

        /**
         * Only the config read and parse failures carry a cause, declared non-null there, while
         * EmptyDeepLinkUrl always reports null.
         */
        abstract val throwable: Throwable?

        class UnreadableInitConfig(
                extraMessage: String,
                override val throwable: Throwable
        ) : Failure() {

            override val code: Int = 1
            override val message: String = "InitConfig couldn't be read $extraMessage"
        }

        class UnparsableInitConfig(
                extraMessage: String,
                override val throwable: Throwable
        ) : Failure() {

            override val code: Int = 2
            override val message: String = "InitConfig couldn't be parsed $extraMessage"
        }

        class EmptyDeepLinkUrl : Failure() {

            override val code: Int
                get() = 3
            override val message: String
                get() = "Deep link url is empty"
            override val throwable: Throwable? = null
        }
    }
}
