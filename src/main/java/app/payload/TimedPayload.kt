package app.payload

import app.model.Payload

// Classe que agrupa o payload com seu timestamp.
class TimedPayload(val payload: Payload, val timestamp: Long)
