/*
 * Provides a blocking gRPC client for one unary call, GetReports, on the report.ReportAPI service.
 * The stub sends a ReportRequest over a Channel and waits for a ReportResponse. The method
 * descriptor is built on the first call and kept in a static volatile field that all stub
 * instances share.
 */
package report;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.ClientCalls;

public abstract class ReportAPIGrpc {
    /**
     * Joined with "GetReports" by generateFullMethodName to give the wire name
     * "report.ReportAPI/GetReports".
     */
    public static final String SERVICE_NAME = "report.ReportAPI";

    /**
     * Volatile so that threads reading it outside the lock see the descriptor only once it is
     * fully built.
     */
    public static volatile MethodDescriptor<ReportOuterClass.ReportRequest,
            ReportOuterClass.ReportResponse> getGetReportsMethod;

    public static final class ReportAPIBlockingStub extends AbstractBlockingStub<ReportAPIBlockingStub> {
        public ReportAPIBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * The gRPC stub base class calls this to make a copy whenever call options change, such as
         * a new deadline.
         */
        @Override
        public final ReportAPIBlockingStub build(Channel channel,
            CallOptions callOptions) {
            return new ReportAPIBlockingStub(channel, callOptions);
        }

        public final ReportOuterClass.ReportResponse getReports(ReportOuterClass.ReportRequest request) {
            // Lazily builds and caches the unary method descriptor.
            MethodDescriptor<ReportOuterClass.ReportRequest, ReportOuterClass.ReportResponse> getGetReportsMethod =
                    ReportAPIGrpc.getGetReportsMethod;
            if (getGetReportsMethod == null) {
                synchronized (ReportAPIGrpc.class) {
                    // Read again under the lock because another thread may have built the
                    // descriptor while this one waited.
                    getGetReportsMethod = ReportAPIGrpc.getGetReportsMethod;
                    if (getGetReportsMethod == null) {
                        getGetReportsMethod = MethodDescriptor
                                .<ReportOuterClass.ReportRequest, ReportOuterClass.ReportResponse>newBuilder()
                                .setType(MethodDescriptor.MethodType.UNARY)
                                .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetReports"))
                                .setSampledToLocalTracing(true)
                                .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                        ReportOuterClass.ReportRequest.getDefaultInstance()))
                                .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                        ReportOuterClass.ReportResponse.getDefaultInstance()))
                                .build();
                        ReportAPIGrpc.getGetReportsMethod = getGetReportsMethod;
                    }
                }
            }
            // Blocks the calling thread until the server replies, and throws
            // StatusRuntimeException if the call fails.
            return ClientCalls.blockingUnaryCall(
                    getChannel(), getGetReportsMethod, getCallOptions(), request);
        }
    }
}
