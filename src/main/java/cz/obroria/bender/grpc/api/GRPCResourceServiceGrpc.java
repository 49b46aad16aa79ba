/*
 * Binds the resource service's two unary calls, LimitControl (request to response) and
 * DataAggregation (request to Empty), to gRPC on both client and server sides. Method descriptors
 * and the service descriptor are built lazily, once, under the class lock, and cached in volatile
 * fields. Clients use one of three stubs, and each stub sends calls through a channel with those
 * descriptors. Servers subclass the base class, whose bindService routes each incoming call
 * through MethodHandlers by integer id to the overridden method. Schema suppliers point reflection
 * at the file descriptor held by the request outer class.
 */
package cz.obroria.bender.grpc.api;

@io.grpc.stub.annotations.GrpcGenerated
public final class GRPCResourceServiceGrpc {

  /**
   * Private: only the static members and nested types are used.
   */
  private GRPCResourceServiceGrpc() {}

  /**
   * Must equal the proto package plus the service name. Full method names are built from it, e.g.
   * "cz.obroria.bender.grpc.api.GRPCResourceService/LimitControl". A mismatch makes calls fail
   * with UNIMPLEMENTED on the peer.
   */
  public static final String SERVICE_NAME = "cz.obroria.bender.grpc.api.GRPCResourceService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<GRPCResourceRequest,
      GRPCResourceResponse> getLimitControlMethod;

  /**
   * Double-checked lazy init: the volatile field is read once into a local and checked without
   * locking, then rechecked under the class lock, so concurrent first callers build one descriptor
   * and all callers see the same instance.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "LimitControl",
      requestType = GRPCResourceRequest.class,
      responseType = GRPCResourceResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GRPCResourceRequest,
      GRPCResourceResponse> getLimitControlMethod() {
    io.grpc.MethodDescriptor<GRPCResourceRequest, GRPCResourceResponse> getLimitControlMethod;
    if ((getLimitControlMethod = GRPCResourceServiceGrpc.getLimitControlMethod) == null) {
      synchronized (GRPCResourceServiceGrpc.class) {
        // Recheck needed because another thread may have set the field while this one waited for
        // the lock.
        if ((getLimitControlMethod = GRPCResourceServiceGrpc.getLimitControlMethod) == null) {
          // Assigns field and local together so the return uses the fresh instance without another
          // volatile read; the marshallers take default instances, whose parsers decode incoming
          // bytes.
          GRPCResourceServiceGrpc.getLimitControlMethod = getLimitControlMethod =
              io.grpc.MethodDescriptor.<GRPCResourceRequest, GRPCResourceResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "LimitControl"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GRPCResourceRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GRPCResourceResponse.getDefaultInstance()))
              .setSchemaDescriptor(new GRPCResourceServiceMethodDescriptorSupplier("LimitControl"))
              .build();
        }
      }
    }
    return getLimitControlMethod;
  }

  /**
   * Cache for the DataAggregation descriptor; null until the getter below first runs.
   */
  private static volatile io.grpc.MethodDescriptor<GRPCResourceRequest,
      com.google.protobuf.Empty> getDataAggregationMethod;

  /**
   * Same lazy pattern as LimitControl; the response marshaller uses Empty, so this call carries no
   * reply payload.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DataAggregation",
      requestType = GRPCResourceRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GRPCResourceRequest,
      com.google.protobuf.Empty> getDataAggregationMethod() {
    io.grpc.MethodDescriptor<GRPCResourceRequest, com.google.protobuf.Empty> getDataAggregationMethod;
    if ((getDataAggregationMethod = GRPCResourceServiceGrpc.getDataAggregationMethod) == null) {
      synchronized (GRPCResourceServiceGrpc.class) {
        if ((getDataAggregationMethod = GRPCResourceServiceGrpc.getDataAggregationMethod) == null) {
          GRPCResourceServiceGrpc.getDataAggregationMethod = getDataAggregationMethod =
              io.grpc.MethodDescriptor.<GRPCResourceRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "DataAggregation"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GRPCResourceRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new GRPCResourceServiceMethodDescriptorSupplier("DataAggregation"))
              .build();
        }
      }
    }
    return getDataAggregationMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static GRPCResourceServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub create the stub with default call options; the blocking and
    // future stubs below repeat this pattern.
    io.grpc.stub.AbstractStub.StubFactory<GRPCResourceServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<GRPCResourceServiceStub>() {
        @java.lang.Override
        public GRPCResourceServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new GRPCResourceServiceStub(channel, callOptions);
        }
      };
    return GRPCResourceServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static GRPCResourceServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Blocking calls hold the calling thread until the server replies or the call fails.
    io.grpc.stub.AbstractStub.StubFactory<GRPCResourceServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<GRPCResourceServiceBlockingStub>() {
        @java.lang.Override
        public GRPCResourceServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new GRPCResourceServiceBlockingStub(channel, callOptions);
        }
      };
    return GRPCResourceServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static GRPCResourceServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Future calls return at once; the ListenableFuture completes with the response or the
    // failure.
    io.grpc.stub.AbstractStub.StubFactory<GRPCResourceServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<GRPCResourceServiceFutureStub>() {
        @java.lang.Override
        public GRPCResourceServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new GRPCResourceServiceFutureStub(channel, callOptions);
        }
      };
    return GRPCResourceServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server side: subclass and override the two methods; bindService is final, so the wiring from
   * method to handler cannot be changed.
   */
  public static abstract class GRPCResourceServiceImplBase implements io.grpc.BindableService {

    public void limitControl(GRPCResourceRequest request,
        io.grpc.stub.StreamObserver<GRPCResourceResponse> responseObserver) {
      // Default replies with UNIMPLEMENTED status, so the client still gets an answer when a
      // subclass does not override.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getLimitControlMethod(), responseObserver);
    }

    public void dataAggregation(GRPCResourceRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDataAggregationMethod(), responseObserver);
    }

    /**
     * Each method descriptor is paired with a MethodHandlers carrying its id; the ids must match
     * the cases in MethodHandlers.invoke, or the call ends in AssertionError.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getLimitControlMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GRPCResourceRequest,
                GRPCResourceResponse>(
                  this, METHODID_LIMIT_CONTROL)))
          .addMethod(
            getDataAggregationMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GRPCResourceRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_DATA_AGGREGATION)))
          .build();
    }
  }

  /**
   * Async stub: results arrive on the observer passed to each call.
   */
  public static final class GRPCResourceServiceStub extends io.grpc.stub.AbstractAsyncStub<GRPCResourceServiceStub> {
    private GRPCResourceServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub when options change, for example through withDeadline, to make a copy
     * on the same channel with the new call options.
     */
    @java.lang.Override
    protected GRPCResourceServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new GRPCResourceServiceStub(channel, callOptions);
    }

    public void limitControl(GRPCResourceRequest request,
        io.grpc.stub.StreamObserver<GRPCResourceResponse> responseObserver) {
      // Opens a new ClientCall for each invocation; the observer receives onNext then onCompleted,
      // or onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getLimitControlMethod(), getCallOptions()), request, responseObserver);
    }

    public void dataAggregation(GRPCResourceRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDataAggregationMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class GRPCResourceServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<GRPCResourceServiceBlockingStub> {
    private GRPCResourceServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected GRPCResourceServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new GRPCResourceServiceBlockingStub(channel, callOptions);
    }

    /**
     * Returns the response directly; a failed call surfaces as StatusRuntimeException.
     */
    public GRPCResourceResponse limitControl(GRPCResourceRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getLimitControlMethod(), getCallOptions(), request);
    }

    /**
     * Returns Empty on success; failures are thrown as in limitControl.
     */
    public com.google.protobuf.Empty dataAggregation(GRPCResourceRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDataAggregationMethod(), getCallOptions(), request);
    }
  }

  public static final class GRPCResourceServiceFutureStub extends io.grpc.stub.AbstractFutureStub<GRPCResourceServiceFutureStub> {
    private GRPCResourceServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected GRPCResourceServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new GRPCResourceServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<GRPCResourceResponse> limitControl(
        GRPCResourceRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getLimitControlMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> dataAggregation(
        GRPCResourceRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDataAggregationMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch ids; they must be distinct and match the switch in MethodHandlers.invoke.
   */
  private static final int METHODID_LIMIT_CONTROL = 0;
  private static final int METHODID_DATA_AGGREGATION = 1;

  /**
   * Implements all four handler shapes, but only the unary path is wired; the streaming overload
   * has no cases.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final GRPCResourceServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(GRPCResourceServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService pairs each id with the descriptor whose
      // request and response types match.
      switch (methodId) {
        case METHODID_LIMIT_CONTROL:
          serviceImpl.limitControl((GRPCResourceRequest) request,
              (io.grpc.stub.StreamObserver<GRPCResourceResponse>) responseObserver);
          break;
        case METHODID_DATA_AGGREGATION:
          serviceImpl.dataAggregation((GRPCResourceRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        default:
          // Reached only for an id that bindService never passes.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No streaming methods exist, so any call here is a wiring error.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies the proto file and service descriptors for reflection, resolved on each call from the
   * outer class's descriptor.
   */
  private static abstract class GRPCResourceServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    GRPCResourceServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return GRPCResourceRequestOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // The name looked up must match the service name declared in the file descriptor.
      return getFileDescriptor().findServiceByName("GRPCResourceService");
    }
  }

  private static final class GRPCResourceServiceFileDescriptorSupplier
      extends GRPCResourceServiceBaseDescriptorSupplier {
    GRPCResourceServiceFileDescriptorSupplier() {}
  }

  /**
   * Keeps only the method name and looks the method up when asked.
   */
  private static final class GRPCResourceServiceMethodDescriptorSupplier
      extends GRPCResourceServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    GRPCResourceServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the service descriptor, built on first request by the method below.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked locking as the method getters; their nested calls take the class
   * lock this thread already holds, which Java allows because monitors are reentrant. bindService
   * calls this, so the descriptor exists by the time a server binds.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (GRPCResourceServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new GRPCResourceServiceFileDescriptorSupplier())
              .addMethod(getLimitControlMethod())
              .addMethod(getDataAggregationMethod())
              .build();
        }
      }
    }
    return result;
  }
}
