package cz.obroria.bender;

import org.springframework.boot.test.context.SpringBootTest;

/**
 * The one test configuration: every test class that needs the application extends this, so all of
 * them share one context, one Hazelcast member and one gRPC server.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"hz.group.name=bender-test", "grpc.port=19090"})
public abstract class AbstractContextTest {
}
