: Stand-in for the VEGA launcher: run by sh or cmd, it records that it ran in run.log in its folder; ForFun calls lib/VegaService itself.
echo VEGA launcher ran>>run.log
