/*
 * Supplies the host activity's view-model store for mode 0, its default creation extras for mode
 * 1, and its default view-model factory for any other mode.
 */
package app.scanner

class ActivityProvider(private val fragment: ManualUpcEntryFragment, private val mode:Int) : () -> Any {
        override fun invoke(): Any {
            return when(mode){

                0->{
                    fragment.requireActivity().viewModelStore
                }
                1->{fragment.requireActivity().defaultViewModelCreationExtras }
                else->{fragment.requireActivity().defaultViewModelProviderFactory}
            }
        }

    }
