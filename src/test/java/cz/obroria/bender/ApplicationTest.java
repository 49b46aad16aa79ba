package cz.obroria.bender;

import static org.assertj.core.api.Assertions.assertThat;

import cz.obroria.bender.core.resource.model.ResourceRequest;
import cz.obroria.bender.core.resource.model.ResourceResponse;
import cz.obroria.bender.core.resource.service.ResourceService;
import cz.obroria.bender.enums.ProcessingApproveResultType;
import cz.obroria.bender.enums.TransactionType;

import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ApplicationTest extends AbstractContextTest {

    @Autowired
    private ResourceService resourceService;

    @Test
    void startedContextHasApproversForEveryResourceType() {
        ResourceResponse response = resourceService.makeResponse(new ResourceRequest("uuid-start", "NET-START",
                "MER-START", "TER-START", "ORG-START", TransactionType.PURCHASE_ONLINE, 100L, LocalDateTime.now()));

        assertThat(response.type()).isEqualTo(ProcessingApproveResultType.APPROVED);
    }
}
