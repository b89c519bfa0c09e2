package app.scanner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import app.util.LocationClientWrapper;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final LocationClientWrapper binding;

    public ImageViewHolder(LocationClientWrapper binding) {
        // binding.root must be a ShapeableImageView; it becomes this holder's item view.
        super((ShapeableImageView) binding.root);
        this.binding = binding;
    }
}
