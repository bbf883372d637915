/*
 * Shows an exercise's instruction images in a grid and opens a tapped image full screen. The
 * Exercise arrives as a serializable intent extra under "Exercise", and both the grid adapter and
 * the click handler read it.
 */
package jwk.systemtreningowyjwklubliniec;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import bll.Models.Exercise;

import jwk.systemtreningowyjwklubliniec.exercise_instructions.InstructionImagesAdapter;

public class ExerciseInstructionsActivity extends AppCompatActivity
{
    private Exercise _exercise;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.exercise_instructions_activity);

        _exercise = (Exercise)getIntent().getSerializableExtra("Exercise");
        setTitle(_exercise.getTitle());

        GridView gridview = findViewById(R.id.instructionsGridView);
        gridview.setAdapter(new InstructionImagesAdapter(this, _exercise));

        gridview.setOnItemClickListener((parent, v, position, id) ->
        {
            Intent imageIntent = new Intent(this, FullScreenImageActivity.class);
            // The tapped grid position indexes the exercise's image list, and that image id is
            // passed on as "ImageId".
            imageIntent.putExtra("ImageId", _exercise.getImages().get(position));
            startActivity(imageIntent);
        });
    }
}
