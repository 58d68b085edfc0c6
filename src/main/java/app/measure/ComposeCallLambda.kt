package app.measure
