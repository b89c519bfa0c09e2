package app.scanner

/** State of one price lookup: EmptyState while it runs, then SuccessResult or ErrorResult. */
abstract class ScanResult
