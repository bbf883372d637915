/*
 * Displays one image resource full screen with the action bar hidden. The id comes from the
 * "ImageId" intent extra, and Picasso loads it, scaled to fit wholly inside the ImageView.
 */
package jwk.systemtreningowyjwklubliniec;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class FullScreenImageActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_image_activity);

        hideActionBar();

        // The cast unboxes the extra, so the extra must be present and must be an Integer.
        int imageId = (Integer)getIntent().getSerializableExtra("ImageId");

        ImageView imageView = findViewById(R.id.image);
        Picasso.with(this)
                .load(imageId)
                .fit()
                .centerInside()
                .into(imageView);
    }

    private void hideActionBar()
    {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, hence the check.
        if (actionBar != null)
        {
            actionBar.hide();
        }
    }
}
