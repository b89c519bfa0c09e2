package app.scanner;

import androidx.recyclerview.widget.RecyclerView;


public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ScannerProductImageItemBinding binding;

    public ImageViewHolder(ScannerProductImageItemBinding binding) {
        // The binding's root image becomes this holder's item view.
        super(binding.root);
        this.binding = binding;
    }
}
