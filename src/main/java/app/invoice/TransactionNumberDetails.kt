package app.invoice
