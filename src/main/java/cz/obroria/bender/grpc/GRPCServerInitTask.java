/*
 * Builds a Netty gRPC server on the configured port, with GRPCResourceServiceImpl as its only
 * service, and runs its calls on the keeper's high-priority executor named GRPC. initTask stores
 * the started server so that stop, run when the bean is destroyed, can shut it down.
 */
package cz.obroria.bender.grpc;

import cz.obroria.bender.core.exec.CoreExecutorServiceKeeper;
import cz.obroria.bender.core.init.AppInitializeTask;
import cz.obroria.bender.core.init.TaskInitResult;

import io.grpc.Server;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;

import java.io.IOException;

import jakarta.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Starts the gRPC server once AppInitializer has registered the approvers and aggregators. A start
 * that fails (port taken) is reported as a critical failure, so AppInitializer tries it again.
 */
@Component
public class GRPCServerInitTask implements AppInitializeTask {

    private final int port;
    private final GRPCResourceServiceImpl grpcResourceService;
    private final CoreExecutorServiceKeeper coreExecutorServiceKeeper;
    /**
     * Set only when start returns. If start throws, the field keeps its earlier value, so stop
     * skips a server that never started.
     */
    private Server server;

    @Autowired
    public GRPCServerInitTask(Environment env, GRPCResourceServiceImpl grpcResourceService,
                              CoreExecutorServiceKeeper coreExecutorServiceKeeper) {
        // Falls back to 9090 when grpc.port is absent; AbstractContextTest sets 19090.
        this.port = env.getProperty("grpc.port", Integer.class, 9090);
        this.grpcResourceService = grpcResourceService;
        this.coreExecutorServiceKeeper = coreExecutorServiceKeeper;
    }

    @Override
    public String name() {
        return "GRPC_SERVER";
    }

    @Override
    public TaskInitResult initTask() {
        try {
            server = NettyServerBuilder.forPort(port)
                    .addService(grpcResourceService)
                    .executor(coreExecutorServiceKeeper.highPriorityExecutor("GRPC"))
                    .build()
                    .start();
            return TaskInitResult.sucess("gRPC server listens on port " + port);
        } catch (IOException e) {
            // Only IOException is turned into a result here. AppInitializerTest shows that a task
            // which throws instead also counts as critical.
            return TaskInitResult.criticalUnsucess("gRPC server failed to start on port " + port + ": " + e.getMessage());
        }
    }

    @PreDestroy
    public void stop() {
        if (server != null) {
            // Stops taking new calls but does not wait for running ones to end.
            server.shutdown();
        }
    }
}
