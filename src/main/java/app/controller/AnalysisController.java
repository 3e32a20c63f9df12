/*
 * Exposes a POST endpoint at /analysis that takes a validated JSON request, checks that its code
 * compiles, and only then runs the PMD analyzer on it. There are three outcomes: 200 with the
 * analysis, 400 with a fixed message when the compile check fails, and 500 with a body built by
 * ExceptionMapper when anything throws.
 */
package app.controller;

import app.exception.ExceptionMapper;
import app.exception.ExceptionResponse;
import app.parser.Compiler;
import app.pmd.PmdAnalysisRequest;
import app.pmd.PmdAnalyzer;

import jakarta.validation.Valid;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

@Path("/analysis")
public class AnalysisController {

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response getAnalysis(@Valid PmdAnalysisRequest pmdAnalysisRequest) {
        PmdAnalyzer pmdAnalyzer = new PmdAnalyzer();
        try {
            Compiler compiler = new Compiler();

            // The compile check gates the analysis, so the analyzer only sees code that Compiler
            // accepts.
            if (compiler.isCompileable(pmdAnalysisRequest.getCode())) {
                return Response.status(200).entity(pmdAnalyzer.getAnalysis(pmdAnalysisRequest)).type(MediaType.APPLICATION_JSON).build();
            } else {
                return Response.status(400).entity(new ExceptionResponse("Code not compilable.")).type(MediaType.APPLICATION_JSON).build();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Response.status(500).entity(ExceptionMapper.mapExceptionToResponse(e)).type(MediaType.APPLICATION_JSON).build();
        }
    }
}
