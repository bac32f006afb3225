// Stand-in for Minecraft's MinecraftClient (not the game's code): the host's one client: world, player, options, camera, HUD and entity renderers.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;

public class class_310 extends class_4093 {
    private static final class_310 INSTANCE = new class_310();
    /** Full-bright packed light. */
    public static final int FULL_LIGHT = 0xF000F0;

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    /** Extras: the camera, the window size the HUD is drawn at, and whether the camera is in third person. */
    public final class_4184 camera = new class_4184();
    public int windowWidth = 854, windowHeight = 480;
    public boolean thirdPerson;
    private final Map<class_1299<?>, class_897<?, ?>> renderers = new HashMap<>();
    private class_5617.class_5618 rendererContext;

    public static class_310 method_1551() { return INSTANCE; }

    /** Extra: one client tick: the own player follows its server player, then END_CLIENT_TICK fires. */
    public void tickClient() {
        if (field_1724 != null && field_1687 != null) {
            class_1657 server = field_1687.method_18470(field_1724.method_5667());
            if (server != null && server != field_1724) field_1724.copyFrom(server);
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Extra: draws one HUD frame on a fresh image of the window's size through HudRenderCallback. */
    public class_332 renderHud(float tickProgress) {
        class_332 context = new class_332(windowWidth, windowHeight);
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779(tickProgress));
        return context;
    }

    /** Extra: draws one HUD frame and saves it as a PNG. */
    public class_332 saveHud(Path file) throws IOException {
        class_332 context = renderHud(1.0F);
        context.savePng(file);
        return context;
    }

    /** Extra: one world frame: the camera follows the player, then every entity of the world is submitted. */
    public class_11659 renderWorld(float tickDelta) {
        class_11659 queue = new class_11659();
        if (field_1687 == null) return queue;
        if (field_1724 != null) camera.method_19321(field_1687, field_1724, thirdPerson, false, tickDelta);
        for (class_1297 entity : field_1687.getEntities()) renderEntity(entity, tickDelta, queue);
        return queue;
    }

    /** Extra: submits one entity (at its position, full light) to a fresh queue. */
    public class_11659 renderEntity(class_1297 entity, float tickDelta) {
        class_11659 queue = new class_11659();
        renderEntity(entity, tickDelta, queue);
        return queue;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void renderEntity(class_1297 entity, float tickDelta, class_11659 queue) {
        class_897 renderer = getEntityRenderer(entity);
        if (renderer == null) return;
        class_10017 state = renderer.getAndUpdateRenderState(entity, tickDelta);
        class_4587 matrices = new class_4587();
        matrices.method_22904(state.x, state.y, state.z);
        // The light is always full here; the game passes the packed light at the entity's
        // position.
        renderer.render(state, matrices, queue, FULL_LIGHT);
    }

    /**
     * Extra: the renderer of an entity, made on first use: players get class_1007, other types their registered
     * factory, mobs without one a plain biped renderer. Null if none applies.
     */
    public class_897<?, ?> getEntityRenderer(class_1297 entity) {
        class_1299<?> type = entity.method_5864();
        class_897<?, ?> renderer = renderers.get(type);
        // The renderer is made on first use and cached, null included, so a type without one is
        // never retried. The game builds all renderers on resource reload.
        if (renderer == null && !renderers.containsKey(type)) {
            renderer = createRenderer(type, entity);
            renderers.put(type, renderer);
        }
        return renderer;
    }

    /** Extra: the renderer factories' context; bakes the vanilla and every registered model layer. */
    public class_5617.class_5618 getRendererContext() {
        if (rendererContext == null) {
            Map<class_5601, class_5607> layers = new LinkedHashMap<>();
            layers.put(class_572.LAYER, class_572.getTexturedModelData());
            layers.put(class_591.LAYER, class_572.getTexturedModelData());
            layers.put(class_572.NOSED_LAYER, class_572.getTexturedModelData(true));
            EntityModelLayerRegistry.getLayers().forEach((layer, provider) -> layers.put(layer, provider.createModelData()));
            rendererContext = new class_5617.class_5618(new class_5599(layers));
        }
        return rendererContext;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private class_897<?, ?> createRenderer(class_1299<?> type, class_1297 entity) {
        class_5617.class_5618 context = getRendererContext();
        class_5617<?> factory = EntityRendererRegistry.get(type);
        class_897<?, ?> renderer;
        if (entity instanceof class_1657) renderer = new class_1007(context);
        else if (factory != null) renderer = factory.create(context);
        else if (entity instanceof class_1308) renderer = vanillaMobRenderer(type, context);
        else return null;
        if (renderer instanceof class_922 living) {
            LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers((class_1299) type, living,
                    new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
                        @Override
                        public <S extends class_10042, M extends class_583<S>> void register(class_3887<S, M> feature) {
                            living.addFeature(feature);
                        }
                    }, context);
        }
        return renderer;
    }

    private static class_927<class_1308, class_10042, class_572<class_10042>> vanillaMobRenderer(class_1299<?> type, class_5617.class_5618 context) {
        class_2960 id = class_7923.field_41177.getId(type);
        class_2960 texture = id == null ? class_2960.method_60656("textures/entity/unknown.png")
                : class_2960.method_60655(id.method_12836(), "textures/entity/" + id.method_12832() + ".png");
        class_5601 layer = type == class_1299.field_6077 ? class_572.NOSED_LAYER : class_572.LAYER;
        return new class_927<>(context, new class_572<>(context.method_32167(layer)), 0.5F) {
            @Override
            public class_10042 method_55269() { return new class_10042(); }

            @Override
            public class_2960 method_3885(class_10042 state) { return texture; }
        };
    }
}
