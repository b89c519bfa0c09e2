/*
 * Lets one class stand in for many small callback and adapter objects: each constructor stores a
 * target in `value` and a numeric tag in `kind`, and every interface method casts `value` to the
 * one type it expects. Only `onMenuModeChange`, `onMenuItemSelected` and `toString` branch on
 * `kind`; every other method trusts that the caller built the holder with a matching target, so a
 * mismatched pairing fails with a ClassCastException on first use. The companion's `readEncrypted`
 * builds a kind-18 holder around a decrypted keyset, and `primitive` later validates that keyset
 * and turns its enabled keys into a wrapped primitive.
 */
package app.util

import aead.AeadCipher
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import appbar.MenuCallbacks
import callbacks.DualHolder
import camera.Quirk
import categories.CategorySheet
import checks.Checks
import codec.CodecConfig
import codec.CodecState
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.u_2
import com.jalledor.android.data.model.remoteconfig.BottomMenuModel
import com.jalledor.android.ui.home.HomeActivity
import coordinator.AnchorLayoutParams
import futures.ChainedFuture
import graphics.BitmapSizes
import app.bitmap.cache.CacheKey
import app.bitmap.cache.CacheValue
import imagecache.MemoryCache
import imagecache.WeakCache
import keysetproto.EncryptedKeysetMessage
import keysetproto.KeyDataMessage
import keysetproto.KeyMaterialType
import keysetproto.KeyStatusType
import keysetproto.KeysetKey
import keysetproto.KeysetMessage
import keysetproto.OutputPrefixType
import menu.CascadingPopup
import menu.DelayedHoverAction
import menu.MenuCallback
import menu.MenuItemModel
import menu.MenuModel
import menu.PresenterCallback
import menu.ShowingMenu
import menu.SubMenuModel
import navigation.NavigationMenuHost
import operators.CombineState
import preconditions.Preconditions
import profile.ResultCallback
import reactive.BiValueConsumer
import reactive.BiValueFunction
import reactive.ValueConsumer
import reactive.ValueFunction
import sheets.SheetHelper
import snapshots.Snapshot
import snapshots.SnapshotEditor
import snapshots.SnapshotRequest
import snapshots.SnapshotStore
import sqldriver.Connection
import sqldriver.ConnectionFactory
import sqlhelper.OpenHelper
import sqlitecompat.DatabaseConnection
import store.StateStore
import stream.Emission
import stream.ErrorSubscriber
import tinkcore.KeyManagerBase
import tinkcore.KeysetUtil
import tinkcore.PrefixKey
import tinkcore.Prefixes
import tinkcore.PrimitiveEntry
import tinkcore.PrimitiveRegistry
import tinkcore.PrimitiveWrapper
import viewcompat.InsetsListener
import viewcompat.ViewSupport
import viewcompat.WindowInsetsState
import widget.ItemHoverListener
import widget.MenuPresenter
import widget.StateListener
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared callback holder: [kind] selects which behaviour the wrapped [value] backs.
 */
class TaggedHolder(@JvmField var value: Any?, @JvmField val kind: Int) :
    ValueConsumer,
    ValueFunction,
    BiValueFunction,
    CallbackToFutureAdapter.Resolver<Any?>,
    MenuCallback,
    MemoryCache,
    ResultCallback,
    ConnectionFactory,
    InsetsListener,
    ItemHoverListener,
    PresenterCallback,
    StateListener {

    /**
     * Only the second layout is kept; the first argument is ignored.
     */
    constructor(layout: ShimmerFrameLayout, layout1: ShimmerFrameLayout) : this(layout1, 15)

    constructor(openHelper: OpenHelper) : this(openHelper, 20)

    constructor(impl: WorkDatabase_Impl) : this(impl, 0) {
        IndexedHolder(impl, 3)
    }

    /**
     * The config argument is not stored; a fresh CodecState(0) becomes the target instead.
     */
    constructor(config: CodecConfig) : this(CodecState(0), 16)

    constructor(workDatabase: WorkDatabase) : this(workDatabase, 7)

    /**
     * Kind 13 gets a new StateStore, kinds 24 and 25 leave `value` null, and any other kind gets
     * an AtomicBoolean starting at false.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            13 -> value = StateStore()
            24 -> value = null
            25 -> {
            }
            else -> value = AtomicBoolean(false)
        }
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the quirk lookups below.
     */
    constructor(list: List<*>) : this(ArrayList<Any?>(list), 1)

    constructor(manager: KeyManagerBase, primitiveClass: Class<*>) : this(manager, 17) {
        // A manager is accepted when its factory map has a key for the requested class; Void is
        // always accepted, even with no factory registered.
        if (!(manager.primitiveFactories as Map<*, *>).keys.contains(primitiveClass) && Void::class.java != primitiveClass) {
            throw IllegalArgumentException(
                "Given internalKeyMananger " + manager.toString() +
                    " does not support primitive class " + primitiveClass.name
            )
        }
    }

    constructor(text: EditText) : this(EditTextBinding(text), 11)

    private fun ignoreMenu(menu: MenuModel) {
    }

    override fun accept(error: Any?) {
        (this.value as ErrorSubscriber).onError(error as Throwable)
    }

    /**
     * Forwards both values to the consumer and returns the first one unchanged, so this acts as a
     * pass-through accumulator.
     */
    override fun combine(first: Any?, second: Any?): Any? {
        (this.value as BiValueConsumer).accept(first, second as Emission)
        return first
    }

    override fun onSelected(position: Int) {
    }

    override fun apply(input: Any?): Any? {
        // The combiner takes an array, so the single input is wrapped as a one-element array; any
        // null result goes to Checks.requireNonNull with the message below.
        val obj = (this.value as CombineState).combiner.apply(arrayOf(input))
        Checks.requireNonNull(obj, "The combiner returned a null value")
        return obj
    }

    override fun onResultReceived(code: Int, data: Serializable?) {
        when (code) {
            // Error codes carry the failure as their payload.
            6, 7, 8 -> {
                val error = data as Throwable?
            }
        }
        (this.value as ProfileInstallReceiver).setResultCode(code)
    }

    override fun onTrimMemory(level: Int) {
    }

    override fun onScrolled(position: Int, offset: Float) {
    }

    override fun get(key: CacheKey): CacheValue? {
        return null
    }

    override fun set(key: CacheKey, bitmap: Bitmap, extras: Map<*, *>) {
        // The size is computed from the bitmap before storing, so the weak cache records each
        // entry's memory cost along with it. Reads through `get` always return null, so nothing is
        // served back through this holder.
        val size = BitmapSizes.allocationSize(bitmap)
        (this.value as WeakCache).put(key, bitmap, extras, size)
    }

    override fun onApplyInsets(view: View, insets: WindowInsetsState): WindowInsetsState {
        val coordinatorLayout = this.value as CoordinatorLayout
        // The work below runs only when the insets differ from the last recorded ones; repeated
        // identical insets leave the layout alone.
        if (!Objects.equals(coordinatorLayout.c0_3, insets)) {
            coordinatorLayout.c0_3 = insets
            val hasTopInset = insets.topInset() > 0
            coordinatorLayout.d0_3 = hasTopInset
            // Drawing stays enabled when there is a top inset or a background. With neither, the
            // view is marked as not drawing.
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.background == null)
            val impl = insets.impl
            if (!impl.isConsumed()) {
                for (i in 0 until coordinatorLayout.childCount) {
                    val childAt = coordinatorLayout.getChildAt(i)
                    val weakHashMap = ViewSupport.weakViews
                    if (childAt.fitsSystemWindows && (childAt.layoutParams as AnchorLayoutParams).behavior != null && impl.isConsumed()) {
                        break
                    }
                }
            }
            // Requested after the new insets are stored, so the next layout pass sees them. The
            // insets are returned unchanged to the caller either way.
            coordinatorLayout.requestLayout()
        }
        return insets
    }

    override fun onItemHoverEnter(menu: MenuModel, item: MenuItemModel) {
        val popup = this.value as CascadingPopup
        val handler = popup.hoverHandler
        // Passing null drops every pending hover action, not only those for this menu, so only the
        // latest hover can fire.
        handler.removeCallbacksAndMessages(null)
        val list = popup.showingMenus
        val size = list.size
        var index = 0
        // Linear search for the hovered menu among the showing menus; index becomes -1 when the
        // menu is not showing.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (list[index] as ShowingMenu).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // The action targets the menu after the hovered one. With showing menus [A, B, C],
        // hovering in B gives C, hovering in C gives null, and a menu not in the list posts
        // nothing.
        index++
        val next = if (index < list.size) {
            list[index] as ShowingMenu
        } else {
            null
        }
        val action = DelayedHoverAction(this, next, item, menu)
        val uptime = SystemClock.uptimeMillis() + 200L
        // The menu is the message token, so `onItemHoverExit` can cancel exactly this menu's
        // pending action before the 200 ms delay runs out.
        popup.hoverHandler.postAtTime(action, menu, uptime)
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val presenter = this.value as MenuPresenter
        // The presenter's own root menu is never opened as a submenu. For any other menu, the
        // submenu's item id is recorded before the callback is asked, and false comes back when
        // there is no callback.
        return if (menu === presenter.menu) {
            false
        } else {
            presenter.openSubMenuId = (menu as SubMenuModel).item.id
            val callback = presenter.callback
            if (callback != null) {
                return callback.onOpenSubMenu(menu)
            }
            return false
        }
    }

    override fun onStateChanged(state: Int) {
    }

    override fun onMenuModeChange(menu: MenuModel) {
        // Kind 10 ignores mode changes; every other kind syncs the window callback with the
        // toolbar overflow state.
        when (kind) {
            10 -> {
            }
            else -> {
                val callbacks = this.value as MenuCallbacks
                val overflowShowing = callbacks.host.toolbar.isOverflowMenuShowing()
                val windowCallback = callbacks.windowCallback
                // While the overflow menu is showing, the panel is reported closed and the open
                // path is skipped. Otherwise the menu is reported opened only if the window
                // callback agrees to prepare the panel.
                if (overflowShowing) {
                    windowCallback.onPanelClosed(108, menu)
                    return
                }
                if (windowCallback.onPreparePanel(0, null, menu)) {
                    windowCallback.onMenuOpened(108, menu)
                }
            }
        }
    }

    override fun onCloseMenu(menu: MenuModel, closeAll: Boolean) {
        if (menu is SubMenuModel) {
            // A submenu closing shuts its whole menu tree from the root first; the presenter
            // callback is then told about the original menu.
            menu.parentMenu.rootMenu().close(false)
        }
        val callback = (this.value as MenuPresenter).callback
        callback?.onCloseMenu(menu, closeAll)
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        var handled = false
        // Only kind 10 handles selections; all other kinds report false.
        return when (kind) {
            10 -> {
                val listener = (this.value as NavigationMenuHost).itemSelectedListener
                if (listener != null) {
                    val holder = listener as DualHolder
                    val title = item.title.toString()
                    val itemId = item.itemId
                    val list = holder.second as List<*>
                    val activity = holder.first as HomeActivity
                    // Each recognised item id returns false after acting, and any unrecognised id
                    // sets the result to true. The bottom-menu entries are read by position, so
                    // the list must hold at least five entries for ids whose branch reads index 4.
                    when (itemId) {
                        2131296833 -> activity.onBottomMenuSelected(title, list[0] as BottomMenuModel)
                        // This id opens a category sheet instead of a bottom-menu entry. The
                        // navigation is tracked with "none" as its second argument, and the sheet
                        // container is made visible after the sheet is shown.
                        2131296834 -> {
                            activity.tracker().trackNavigation(title, "none")
                            val supportFragmentManager = activity.supportFragmentManager
                            val enterAnim: Int?
                            val exitAnim: Int?
                            // Animate only when the sheet is not already on screen.
                            if (!SheetHelper.isShown(supportFragmentManager, "shop_sheet_tag")) {
                                enterAnim = 2130771998
                                exitAnim = 2130772001
                            } else {
                                enterAnim = null
                                exitAnim = null
                            }
                            val supportFragmentManager1 = activity.supportFragmentManager
                            SheetHelper.show(
                                tag = "shop_sheet_tag",
                                fragmentManager = supportFragmentManager1,
                                enterAnim = enterAnim,
                                exitAnim = exitAnim,
                                sheet = CategorySheet(activity::openCategory)
                            )
                            (activity.binding.sheetContainer as FrameLayout).visibility = 0
                        }
                        2131296835 -> activity.onBottomMenuSelected(title, list[2] as BottomMenuModel)
                        2131296836 -> activity.onBottomMenuSelected(title, list[3] as BottomMenuModel)
                        2131296837 -> activity.onBottomMenuSelected(title, list[4] as BottomMenuModel)
                        else -> handled = true
                    }
                }
                handled
            }

            else -> false
        }
    }

    override fun onItemHoverExit(menu: MenuModel, item: MenuItemModel) {
        val popup = this.value as CascadingPopup
        // Cancels only actions posted with this menu as token in `onItemHoverEnter`; hover actions
        // for other menus stay queued.
        popup.hoverHandler.removeCallbacksAndMessages(menu)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val chain = this.value as ChainedFuture
        // A chain accepts one completer; a second attach fails this state check. The returned
        // string only labels the future.
        Preconditions.checkState(chain.completer == null, "The result can only set once!")
        chain.completer = completer
        return "FutureChain[$chain]"
    }

    override fun open(fileName: String): Connection {
        // The file name is ignored: every call wraps a connection around the helper's writable
        // database.
        return DatabaseConnection((this.value as OpenHelper).writableDatabase())
    }

    companion object {
        @JvmStatic
        fun describe(holder: TaggedHolder): String {
            // Joins simple class names in list order. Quirks of classes A and B give "A | B", and
            // an empty list gives an empty string.
            return (holder.value as ArrayList<Quirk>).map { quirk ->
                quirk::class.java.simpleName
            }.joinToString(" | ")
        }

        @JvmStatic
        fun readEncrypted(reader: EncryptedKeysetReader, aead: AeadCipher): TaggedHolder {
            // The outer message is parsed first, and an empty encrypted payload is rejected before
            // any decryption is tried.
            val encrypted = EncryptedKeysetMessage.parseFrom(reader.read(), ExtensionRegistryLite.getEmptyRegistry())
            if (encrypted.encryptedKeyset().size() == 0) {
                throw GeneralSecurityException("empty keyset")
            }
            val keyset: KeysetMessage
            try {
                // Decrypts with empty associated data, so the keyset must have been encrypted with
                // empty associated data too. A parse failure becomes "corrupted key material". The
                // zero-key check throws a GeneralSecurityException that the catch below does not
                // intercept.
                keyset = KeysetMessage.parseFrom(
                    aead.decrypt(encrypted.encryptedKeyset().toByteArray(), ByteArray(0)),
                    ExtensionRegistryLite.getEmptyRegistry()
                )
                if (keyset.keyCount() <= 0) {
                    throw GeneralSecurityException("empty keyset")
                }
            } catch (e: InvalidProtocolBufferException) {
                throw GeneralSecurityException("invalid keyset, corrupted key material")
            }
            return TaggedHolder(keyset, 18)
        }
    }

    override fun toString(): String {
        return when (this.kind) {
            // Only keyset holders print a keyset summary; other kinds use the default object
            // string.
            18 -> KeysetUtil.describe(this.value as KeysetMessage).toString()
            else -> super.toString()
        }
    }

    fun openSnapshot(): Snapshot? {
        val editor = this.value as SnapshotEditor
        val store = editor.store as SnapshotStore
        // Completing the editor and looking up its key happen under the store lock, so no other
        // code that locks the store can run between the two. A missing entry yields null instead
        // of a snapshot.
        val entry = synchronized(store) {
            editor.complete(true)
            store.lookup((editor.request as SnapshotRequest).key)
        }
        return if (entry != null) Snapshot(entry) else null
    }

    fun containsType(type: Class<*>): Boolean {
        // Matches subclasses too: asking for a supertype returns true when any quirk extends it.
        return (this.value as ArrayList<Quirk>).any { quirk ->
            type.isAssignableFrom(quirk::class.java)
        }
    }

    fun findType(type: Class<*>): Quirk? {
        // Unlike `containsType`, this needs the exact class, so a subclass instance is not
        // returned. The first match in list order wins.
        return (this.value as ArrayList<Quirk>).firstOrNull { quirk ->
            quirk::class.java == type
        }
    }

    fun primitive(type: Class<*>): Any? {
        val wrapper = PrimitiveRegistry.wrappers[type] as PrimitiveWrapper?
        val inputClass: Class<*>? = if (wrapper == null) {
            null
        } else {
            wrapper.inputPrimitiveClass()
        }
        // The wrapper lookup comes first, so an unsupported type fails before the keyset is
        // examined.
        if (inputClass == null) {
            throw GeneralSecurityException("No wrapper found for " + type.name)
        }
        val keyset = this.value as KeysetMessage
        val primaryKeyId = keyset.primaryKeyId()
        val iterator = keyset.keyList().iterator()
        var allPublic = true
        var enabledCount = 0
        var hasPrimary = false
        val enabled = KeyStatusType.ENABLED
        // First pass, a check only. Non-enabled keys are skipped. Every enabled key needs key data
        // and a known prefix, and at most one may carry the primary id. The pass also counts
        // enabled keys and notes whether every one holds asymmetric public material.
        while (iterator.hasNext()) {
            val key = iterator.next() as KeysetKey
            if (key.status() != enabled) {
                continue
            }
            if (!key.hasKeyData()) {
                throw GeneralSecurityException(String.format("key %d has no key data", key.keyId()))
            }
            if (key.outputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
                throw GeneralSecurityException(String.format("key %d has unknown prefix", key.keyId()))
            }
            if (key.status() == KeyStatusType.UNKNOWN_STATUS) {
                throw GeneralSecurityException(String.format("key %d has unknown status", key.keyId()))
            }
            if (key.keyId() == primaryKeyId) {
                if (hasPrimary) {
                    throw GeneralSecurityException("keyset contains multiple primary keys")
                }
                hasPrimary = true
            }
            if (key.keyData().keyMaterialType() != KeyMaterialType.ASYMMETRIC_PUBLIC) {
                allPublic = false
            }
            enabledCount++
        }
        if (enabledCount == 0) {
            throw GeneralSecurityException("keyset must contain at least one ENABLED key")
        }
        // A keyset with no enabled primary is accepted only when every enabled key is public
        // material. Two enabled symmetric keys with neither matching the primary id are rejected
        // here.
        if (!hasPrimary && !allPublic) {
            throw GeneralSecurityException("keyset doesn't contain a valid primary key")
        }
        val entries = PrimitiveEntries(inputClass)
        // Second pass: each enabled key is turned into a primitive through the registry and tagged
        // with a prefix derived from its id.
        for (item in keyset.keyList() as List<*>) {
            val key = item as KeysetKey
            if (key.status() == enabled) {
                val primitive = PrimitiveRegistry.primitiveFor(key.keyData().typeUrl(), key.keyData().value(), inputClass)
                if (key.status() != enabled) {
                    throw GeneralSecurityException("only ENABLED key is allowed")
                }
                // Output prefix chosen by the key's prefix type.
                val prefix: ByteArray = when (key.outputPrefixType().ordinal) {
                    1 -> ByteBuffer.allocate(5).put(1.toByte()).putInt(key.keyId()).array()
                    2 -> ByteBuffer.allocate(5).put(0.toByte()).putInt(key.keyId()).array()
                    3 -> Prefixes.NONE
                    4 -> ByteBuffer.allocate(5).put(0.toByte()).putInt(key.keyId()).array()
                    else -> throw GeneralSecurityException("unknown output prefix type")
                }
                val entry = PrimitiveEntry(primitive, prefix, key.status(), key.outputPrefixType())
                val list = ArrayList<Any?>()
                list.add(entry)
                val identifier = PrefixKey(entry.identifier())
                val map = entries.entries as ConcurrentHashMap<Any, Any>
                // Entries are grouped by prefix. If the identifier already held a list, the key is
                // appended to a fresh copy of that list, so keys sharing a prefix stay together in
                // keyset order and each stored list is unmodifiable.
                val previous = map.put(identifier, Collections.unmodifiableList(list)) as List<*>?
                if (previous != null) {
                    val merged = ArrayList<Any?>()
                    merged.addAll(previous)
                    merged.add(entry)
                    map.put(identifier, Collections.unmodifiableList(merged))
                }
                // The primary entry is set only after its entry is stored, so the membership check
                // above it passes for a key that was just added.
                if (key.keyId() == keyset.primaryKeyId()) {
                    if (entry.status != enabled) {
                        throw IllegalArgumentException("the primary entry has to be ENABLED")
                    }
                    if (entries.entriesFor(entry.identifier()).isEmpty()) {
                        throw IllegalArgumentException("the primary entry cannot be set to an entry which is not held by this primitive set")
                    }
                    entries.primary = entry
                }
            }
        }
        // The wrapper is looked up again and its input class must equal the class the entries were
        // built for before it wraps them.
        val wrapper1 = PrimitiveRegistry.wrappers[type] as PrimitiveWrapper?
        val inputClass1 = entries.primitiveClass as Class<*>
        if (wrapper1 == null) {
            throw GeneralSecurityException("No wrapper found for " + inputClass1.name)
        }
        if (wrapper1.inputPrimitiveClass() != inputClass1) {
            throw GeneralSecurityException("Wrong input primitive class, expected " + wrapper1.inputPrimitiveClass() + ", got " + inputClass1)
        }
        return wrapper1.wrap(entries)
    }

    fun newKeyData(format: com.google.crypto.tink.shaded.protobuf.h): KeyDataMessage {
        val manager = this.value as KeyManagerBase
        val key: com.google.crypto.tink.shaded.protobuf.a_2
        val builder: u_2
        // Parses and validates the format before creating a key; a malformed format becomes a
        // GeneralSecurityException. The builder gets the manager's type url before the key bytes
        // are written.
        try {
            val factory = manager.keyFactory()
            val keyFormat = factory.parseKeyFormat(format)
            factory.validateKeyFormat(keyFormat)
            key = factory.createKey(keyFormat) as com.google.crypto.tink.shaded.protobuf.a_2
            builder = KeyDataMessage.newBuilder()
            val typeUrl = manager.keyType()
            builder.c()
            KeyDataMessage.applyTypeUrl(builder.N as KeyDataMessage, typeUrl)
        } catch (ex: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Unexpected proto", ex)
        }
        val bytes: com.google.crypto.tink.shaded.protobuf.g_2
        try {
            // The buffer is sized from key.a() and filled by key.d(). If the output's two counters
            // differ afterwards, an IllegalStateException is thrown, and an IOException while
            // writing becomes a RuntimeException.
            val size = key.a()
            val buffer = ByteArray(size)
            val output = com.google.crypto.tink.shaded.protobuf.j_2(buffer, size)
            key.d(output)
            if (output.c - output.d != 0) {
                throw IllegalStateException("Did not write as much data as expected.")
            }
            bytes = com.google.crypto.tink.shaded.protobuf.g_2(buffer)
        } catch (e: IOException) {
            throw RuntimeException(key.b("ByteString"), e)
        }
        builder.c()
        KeyDataMessage.applyValue(builder.N as KeyDataMessage, bytes)
        // The key material type is added last, after the serialized key value, and the finished
        // message is then built.
        val materialType = manager.keyMaterialType()
        builder.c()
        KeyDataMessage.applyKeyMaterialType(builder.N as KeyDataMessage, materialType)
        return builder.a() as KeyDataMessage
    }
}
