package app.aftersale.ui

/** A hole of the task's material ledger; its fields wait for the material form that reads them. */
class MaterialLedgerHoleDto

/** A material error of one hole; its fields wait for the material form that reads them. */
class HoleMaterialErrorDto
