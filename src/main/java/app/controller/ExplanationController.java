/*
 * Handles POST /explanation by binding the JSON body to an ExplanationRequest and passing it to a
 * fresh ExplanationGenerator. The resulting list comes back as JSON with status 200, and any
 * exception becomes an error body with status 500.
 */
package app.controller;

import app.exception.ExceptionMapper;
import app.explanation.ExplanationGenerator;
import app.explanation.ExplanationRequest;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

/**
 * Endpoint that explains the statements of submitted code.
 */
@Path("/explanation")
public class ExplanationController {

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response getExplanation(ExplanationRequest explanationRequest) {
        ExplanationGenerator explanationGenerator = new ExplanationGenerator();
        try {
            return Response.status(200).entity(explanationGenerator.generateExplanation(explanationRequest)).type(MediaType.APPLICATION_JSON).build();
        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors thrown by the generator land here too, so the client gets 500 and only
            // the exception's message or class name.
            return Response.status(500).entity(ExceptionMapper.mapExceptionToResponse(e)).type(MediaType.APPLICATION_JSON).build();
        }
    }
}
