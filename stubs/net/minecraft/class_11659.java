// Stand-in for Minecraft's OrderedRenderCommandQueue (not the game's code): keeps every model submitted for drawing (no pixels).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_11659 {
    /** One submitted model: its layer (texture), pose matrix, light, overlay, colour and the parts visible then. */
    public record Submission(class_3879<?> model, Object state, class_1921 layer, float[] pose, int light, int overlay,
                             int color, List<String> visibleParts) {
        public class_2960 texture() { return layer.texture(); }
    }

    private final List<Submission> submitted = new ArrayList<>();

    /** Extra (the game batches these): records the model as posed now. */
    public <S> void submitModel(class_3879<? super S> model, S state, class_4587 matrices, class_1921 layer, int light, int overlay, int color) {
        submitted.add(new Submission(model, state, layer, matrices.peek(), light, overlay, color, model.method_63512().visibleParts()));
    }

    /** One submitted item (as thrown items are drawn): the stack, pose matrix and light. */
    public record ItemSubmission(class_1799 stack, float[] pose, int light) {}

    private final List<ItemSubmission> items = new ArrayList<>();

    /** Extra (the game's submitItem): records an item drawn at the current pose. */
    public void submitItem(class_1799 stack, class_4587 matrices, int light) {
        items.add(new ItemSubmission(stack, matrices.peek(), light));
    }

    /** Extra: every item submitted so far, in order. */
    public List<ItemSubmission> getSubmittedItems() { return Collections.unmodifiableList(items); }

    /** Extra: everything submitted so far, in order. */
    public List<Submission> getSubmitted() { return Collections.unmodifiableList(submitted); }
}
