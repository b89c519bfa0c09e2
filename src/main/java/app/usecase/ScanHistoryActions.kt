package app.usecase

/** Scan history action for ProductScanUseCase: trim the history, then return all its entries. */
object RefreshAction

/** Scan history action for ProductScanUseCase: delete every entry. */
object ClearAction
