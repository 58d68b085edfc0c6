package app.aftersale.theme

// The theme objects under the names this package reads them by.
typealias AfterSaleColors = app.aftersale.AfterSaleColors
