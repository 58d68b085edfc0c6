package app.finance

// The theme objects under the names this package reads them by.
typealias FinanceColors = finance.FinanceColors
typealias CostAuditPalette = finance.CostAuditPalette
