package nl.alroren.feature.priderel.ui.view

import widget.BaseWidgetReceiver

/**
 * Receiver of the home screen barcode widget.
 */
class BarcodeWidgetReceiver : BaseWidgetReceiver()
