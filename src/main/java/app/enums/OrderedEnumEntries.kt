package app.enums

/** An enum's entries as a list in ordinal order. */
interface OrderedEnumEntries<T> : List<T>
