/*
 * Runs one output frame-processing graph fed by any number of per-input graphs. n() must run first
 * on a fresh instance: it builds activeGraph from graphSettings, attaches a ready listener to its
 * stage 3 and creates the input manager. Each later G() call appends an entry to that manager and
 * a matching graph to graphs, and both share one index. Every graph uses the single-thread
 * scheduler and the pool that the constructor put into graphSettings. Requests wait in
 * pendingRequests until drainRequests hands them to activeGraph's processor once ready is set. a()
 * releases the inputs, then the manager, the output graph and finally the scheduler.
 */
package app.transformer;

import android.content.Context;
import android.util.SparseArray;

import androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Implementation of {@link C0_2} that accepts multiple inputs. */
public final class MultipleInputVideoGraph implements C0_2, x2.n0_2
{
    public final Context context;

    public final x2.m0_2 callback;
    public final Executor listenerExecutor;

    public final x2.i_2 primarySource;
    public final x2.i_2 fallbackSource;
    public final x2.k_2 sourceFactory;

    public final E2.e0_2 graphFactory;
    public final ScheduledExecutorService scheduler;

    public final b4.l_2 pool;
    public final E2.w_2 graphSettings;

    /**
     * FIFO queue; drainRequests only peeks at the head and removes it after the hand-off step.
     */
    public final ArrayDeque<E2.T_2> pendingRequests;
    public final SparseArray surfaceMap;
    public final ArrayList sequences;
    public final ArrayList<E2.x_2> graphs;
    public final long startUs;

    public E2.q_2 inputManager;
    public E2.x_2 activeGraph;

    public long lastTimestampUs;
    /**
     * When set, the drain that empties the queue also calls f() on activeGraph.
     */
    public boolean finishWhenIdle;
    /**
     * Volatile, so a z() call on any thread sees the latest write.
     */
    public volatile boolean ended;
    public boolean released;
    public boolean initialized;
    public boolean ready;

    /**
     * Creates a new {@code MultipleInputVideoGraph} instance.
     *
     * @param context A {@link Context}.
     * @param primarySource The source passed to each input.
     * @param fallbackSource The source used when creating the frame processors.
     * @param sourceFactory Used when creating the output frame processor.
     * @param callback A {@link x2.m0_2}.
     * @param graphFactory Passed to the input manager.
     * @param sequences The input sequences.
     * @param startUs Time passed to each input.
     */
    public MultipleInputVideoGraph(
            Context context,
            x2.i_2 primarySource,
            x2.i_2 fallbackSource,
            x2.k_2 sourceFactory,
            x2.m0_2 callback,
            E2.e0_2 graphFactory,
            List sequences,
            long startUs) 
    {
        this.context = context;
        this.primarySource = primarySource;
        this.fallbackSource = fallbackSource;
        this.sourceFactory = sourceFactory;
        this.callback = callback;
        // The listener executor is fixed here rather than taken from the caller; a() also posts
        // its interrupt report to it.
        listenerExecutor = W4.m_2.INSTANCE;        
        this.graphFactory = graphFactory;
        // The copy keeps later changes to the caller's list from reaching this graph.
        this.sequences = new ArrayList<>(sequences);
        this.startUs = startUs;
        // Unset timestamp.
        lastTimestampUs = -9223372036854775807L;

        graphs = new ArrayList<>();

        int sdkInt = A2.O_2.a;
        // One named scheduler thread is shared through graphSettings and the input manager, so
        // their scheduled work runs one task at a time.
        scheduler =
                Executors.newSingleThreadScheduledExecutor(
                        new A2.M_2("Transformer:MultipleInputVideoGraph:Thread", 1));
        pool = new b4.l_2(2);
        DefaultVideoFrameProcessor$Factory$Builder graphBuilder =
                new DefaultVideoFrameProcessor$Factory$Builder();
        graphBuilder.c = pool;
        graphBuilder.b = scheduler;
        // Built once and reused: n() creates the output graph from these settings, and G() copies
        // their fields into each input builder.
        graphSettings = graphBuilder.build();

        pendingRequests = new ArrayDeque<>();
        surfaceMap = new SparseArray<>();
    }

    @Override
    public final P_2 G() throws x2.j0_2 
    {
        A2.b_2.o(inputManager);
        E2.q_2 manager = inputManager;
        int inputIndex;
        // Adding and sizing under the manager's lock ties the index to this entry; for example,
        // the third call gets index 2.
        synchronized (manager)
        {
            manager.g.add(new E2.p_2());
            inputIndex = manager.g.size() - 1;
        }

        E2.w_2 settings = graphSettings;
        DefaultVideoFrameProcessor$Factory$Builder videoFrameProcessorBuilder =
                new DefaultVideoFrameProcessor$Factory$Builder(0);
        // Settings fields c and b go into builder fields b and c respectively, and d carries an
        // E2.P_2 bound to this input's index.
        videoFrameProcessorBuilder.a = settings.a;
        videoFrameProcessorBuilder.b = settings.c;
        videoFrameProcessorBuilder.c = settings.b;
        videoFrameProcessorBuilder.d = new E2.P_2(inputIndex, this);
        videoFrameProcessorBuilder.e = 2;

        E2.x_2 compositionPlayer =
                videoFrameProcessorBuilder.build().b(
                    context,
                    x2.k_2.a,
                    fallbackSource,
                    true,
                    listenerExecutor,
                    new B4.e_2(
                        inputIndex,
                        1,
                        MultipleInputVideoGraph.this));

        graphs.add(compositionPlayer);
        // This check holds while graphs and the manager's entries grow in step, one of each per
        // G() call.
        A2.b_2.n(inputIndex < graphs.size());
        E2.x_2 inputCompositionPlayer = graphs.get(inputIndex);

        return new G0_2(inputCompositionPlayer, primarySource, null,  startUs);
    }
    
    @Override
    public final void a() 
    {
        // After one call has completed, later calls return at once.
        if (released) 
        {
            return;
        }

        for (int i = 0; i < graphs.size(); i++) 
        {
            E2.x_2 player = graphs.get(i);
            player.d();
        }
        graphs.clear();

        E2.q_2 manager = inputManager;
        if (manager != null) 
        {
            // The manager's release task runs through f while its lock is held; an interrupt
            // restores the thread's flag and surfaces as IllegalStateException, which leaves
            // released false.
            synchronized (manager)
            {
                A2.b_2.n(manager.h);
                try 
                {
                    manager.f.e(new E2.l_2(manager, 1));
                } 
                catch (InterruptedException e) 
                {
                    Thread.currentThread().interrupt();
                    throw new IllegalStateException(e);
                }
            }
            inputManager = null;
        }

        if (activeGraph != null) 
        {
            activeGraph.d();
            activeGraph = null;
        }

        // The scheduler gets up to 1000 ms to finish queued work; an interrupt here is passed to
        // the listener executor in an A2.w_2 instead of being thrown.
        scheduler.shutdown();
        try 
        {
            scheduler.awaitTermination(
                /* timeout= */ 1000,  TimeUnit.MILLISECONDS);
        } 
        catch (InterruptedException e) 
        {
            Thread.currentThread().interrupt();
            listenerExecutor.execute(new A2.w_2(this, 10, e));
        }
        released = true;
    }

    /** Hands the next pending request to the active graph once it is ready. */
    public final void drainRequests() 
    {
        A2.b_2.o(activeGraph);
        if (!ready) 
        {
            return;
        }
        E2.T_2 nextRequest = pendingRequests.peek();
        if (nextRequest == null) 
        {
            return;
        }
        int inputId = nextRequest.a.a;
        A0.B_2 availability = activeGraph.l;
        boolean accepting;
        synchronized (availability)
        {
            accepting = availability.a;
        }
        // True only when the processor received the request; it is checked before the request
        // leaves the queue.
        boolean succeed;
        if (!accepting)
        {
            succeed = false;
        }
        else
        {
            E2.d0_2 processor = (E2.d0_2) activeGraph.e.j;
            A2.b_2.o(processor);
            processor.k(inputId, nextRequest.b);
            succeed = true;
        }
        A2.b_2.n(succeed);
        pendingRequests.remove();
        // Because this runs after removal, f() fires on the drain that empties the queue.
        if (finishWhenIdle && pendingRequests.isEmpty()) 
        {
            activeGraph.f();
        }
    }

    @Override
    public final void n() throws x2.j0_2 
    {
        // Only a fresh, unreleased instance with no graphs, manager or output graph passes this
        // check.
        A2.b_2.n(graphs.isEmpty() && inputManager == null && activeGraph == null && !released);
        activeGraph =
                graphSettings.b(
                    context,
                    sourceFactory,
                    fallbackSource,
                    true,
                    W4.m_2.INSTANCE,
                        new E2.S_2(this, 0));
        E2.O_2 readyListener = new E2.O_2(this);
        SparseArray stages = (SparseArray) activeGraph.e.h;
        // Stage 3 must exist in the output graph's stage map before the ready listener is attached
        // to it.
        A2.b_2.n(A2.O_2.j(stages, 3));
        ((E2.K_2) stages.get(3)).a.r(readyListener);

        inputManager = new E2.q_2(
            context,
            pool,
            graphFactory,
            scheduler,
            new E2.S_2(this, 1),
            new E2.O_2(this));
    }

    @Override
    public final void t(x2.X_2 config) 
    {
        // activeGraph stays null until n() runs, so n() has to be called first.
        activeGraph.e(config);
    }

    @Override
    public final boolean z() 
    {
        return ended;
    }
}
