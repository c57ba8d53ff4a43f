package app.invoice.ui2

// Ignores the given text
class NoOpStringCallback : (String) -> Unit { override fun invoke(value: String) {} }
